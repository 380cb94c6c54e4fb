/*
 * Keeps a checkbox switch in step with whether the current user's actions are hidden, and writes
 * the change both locally and to the server when the switch is tapped. On view creation it
 * subscribes to user changes and to throttled clicks, then sets the switch from the current user.
 * A click flips the switch first, stores the matching flag in the user center, then sends the
 * request. If the request fails, the switch is flipped back and the user record is rewritten to
 * match.
 */
package com.ss.android.ugc.live.manager.privacy.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bytedance.ies.uikit.util.IESUIUtils
import com.jakewharton.rxbinding2.view.RxView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.live.manager.privacy.PrivacyEventReporter
import com.ss.android.ugc.live.manager.privacy.PrivacyManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DetailActionHideBlock : InjectableBlock2() {

    @BindView(R.layout.hdo)
    lateinit var switchView: CheckedTextView
    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var allowSettingRepository: PrivacyManager

    /**
     * A click that arrives within 500 ms of the last handled click is dropped, so a fast double
     * tap cannot start two requests.
     */
    private val throttleIntervalMs = 500L

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return inflater?.inflate(R.layout.i22, parent, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        ButterKnife.bind(this, view)
        // Sets the switch again whenever the user center reports a user state change, so it
        // follows the latest user record.
        register(userCenter.currentUserStateChange()
                .map { it.user }
                .subscribe { user: IUser ->
                    init(user)
                }
        )

        RxView.clicks(switchView)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe {
                    resetStatus()
                }

        // The starting state is read after both subscriptions are in place.
        val currentUser = userCenter.currentUser()
        init(currentUser)
    }

    /**
     * The order matters: the switch is flipped first so isChecked already holds the new value when
     * updateUser and setPrivacy read it. For example, allowed true gives an unchecked switch; a
     * tap checks it, stores false locally and sends false.
     */
    fun resetStatus() {
        toggleChecked(switchView)
        updateUser()
        // ignoreElements keeps only completion or failure. Success writes the flag again and
        // failure goes to onError.
        allowSettingRepository.
                setPrivacy("allow_show_my_action", !switchView.isChecked)
                .ignoreElements()
                .doOnSubscribe { this.register(it) }
                .subscribe({ updateUser() }, this::onError)

        // Reports the new checked state as soon as the request starts, without waiting for its
        // result.
        PrivacyEventReporter.mobPrivacyChanged(
                "setting_detail_friend_action", switchView.isChecked)
    }


    /**
     * Stores the inverse of the switch as the user's flag and passes the updated user back to the
     * user center.
     */
    fun updateUser() {
        val user = userCenter.currentUser()
        user.isAllowShowMyAction = !switchView.isChecked
        userCenter.update(user)
    }

    private fun toggleChecked(view: CheckedTextView) {
        view.isChecked = !view.isChecked
    }

    // The switch is checked when the user's actions are hidden.
    fun init(user: IUser) {
        switchView.isChecked = !user.isAllowShowMyAction
    }

    /**
     * Flips the switch back so updateUser restores the flag from before the tap, then shows an
     * error toast.
     */
    fun onError(throwable: Throwable) {
        toggleChecked(switchView)
        updateUser()
        IESUIUtils.displayToast(context, R.string.kpy)
    }
}

/*
 * Binds a checkable switch to the current user's hide-visit-profile-history flag and lets the user
 * flip it. The switch is set from the current user when the view is created and again on each
 * later user-state change. Clicks are throttled to one per 500 ms. A click flips the switch at
 * once, sends the new value to the privacy setting and logs a click event. When the request
 * completes, the value is written into the cached user; if it fails, the switch is flipped back
 * and a toast is shown.
 */
package com.ss.android.ugc.live.manager.privacy.block

import android.view.LayoutInflater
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
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.manager.privacy.PrivacyManager

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class HideVisitorProfileHistoryBlock : InjectableBlock2() {

    companion object {
        /**
         * Pulls the user out of each user-state event so the stream can feed straight into init.
         */
        private object UserMapper : Function<IUserCenter.UserEvent, IUser> {
            override fun apply(t: IUserCenter.UserEvent): IUser {
                return t.user
            }
        }
    }

    @Inject lateinit var allowSettingRepository: PrivacyManager
    @Inject lateinit var userCenter: IUserCenter
    @BindView(R.layout.ian) lateinit var switchView: CheckedTextView

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?) = inflater?.inflate(R.layout.c2b, parent, false)

    override fun onViewCreated() {
        super.onViewCreated()
        ButterKnife.bind(this, view)
        // Keeps the switch in step with any later change to the current user, not only the one
        // read at creation.
        register(userCenter.currentUserStateChange().map(UserMapper).subscribe { init(it) })
        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so rapid
        // taps don't fire several toggle requests.
        register(RxView.clicks(switchView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { resetStatus() })
        init(userCenter.currentUser())
    }

    fun resetStatus() {
        // Toggle optimistically; onError reverts it if the request fails
        toggleChecked(switchView)
        // The value sent is the already-flipped state; ignoreElements discards the response, so
        // updateUser runs only on completion.
        register(allowSettingRepository.setPrivacy("hide_visit_profile_history", switchView.isChecked)
                .ignoreElements()
                .subscribe(::updateUser, Consumer(::onError)))
        // Read after the toggle, so "on" means the switch has just been turned on; the event is
        // sent without waiting for the request.
        V3Utils.newEvent().putEventPage("privacy")
                .putEventType(V3Utils.TYPE.CLICK)
                .putModule("hide_visiting_record")
                .putActionType(if (switchView.isChecked) "on" else "off")
                .submit("click_visiting_record")
    }

    /**
     * Copies the switch state into the current user and passes the user back to the user center so
     * other readers see the new flag.
     */
    fun updateUser() {
        var user = userCenter.currentUser()
        user.setHideVisitProfileHistory(switchView.isChecked)
        userCenter.update(user)
    }

    private fun toggleChecked(view: CheckedTextView) {
        view.isChecked = !view.isChecked
    }

    fun init(user: IUser) {
        switchView.isChecked = user.isHideVisitProfileHistory
    }

    fun onError(throwable: Throwable) {
        toggleChecked(switchView)
        // The switch has already been restored by the second toggle above; the toast only reports
        // the failure.
        IESUIUtils.displayToast(context, R.string.kpy)
    }

}

/*
 * Shows a switch for hiding the circle on the user's profile and sends changes through a
 * PermissionViewModel. The switch is set from the current user at start and then only when the
 * view model posts a non-null user. A throttled tap logs a click event and asks the view model to
 * store the opposite of the current state. Network errors and other errors from the view model
 * each show a toast.
 */
package com.ss.android.ugc.live.manager.privacy.block

import android.arch.lifecycle.Observer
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
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.manager.privacy.vm.PermissionViewModel

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class HideCircleInProfileBlock : InjectableBlock2() {
    @BindView(R.layout.iaj)
    lateinit var switchView: CheckedTextView

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Assigned in onViewCreated before any observer or click handler can use it.
     */
    lateinit var viewModel: PermissionViewModel

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return inflater?.inflate(R.layout.c28, parent, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        ButterKnife.bind(this, view)
        viewModel = getViewModel(PermissionViewModel::class.java)
        // Null results are ignored, so the switch keeps its last state.
        viewModel.checkPermissionResult.observe(lifeCyclerOwner, Observer {
            if (it != null) {
                init(it)
            }
        })

        // The empty Throwable consumer ends the stream quietly if the stream itself fails.
        register(viewModel.netWorkError()
                .subscribe(Consumer {
                    IESUIUtils.displayToast(context, R.string.k1v)
                }, Consumer<Throwable> { }))

        register(viewModel.error()
                .subscribe(Consumer {
                    IESUIUtils.displayToast(context, R.string.kpy)
                }, Consumer<Throwable> { }))

        register(RxView.clicks(switchView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    onClickSwitch()
                }))

        val user = userCenter.currentUser()
        init(user)
    }

    /**
     * The switch is not flipped here and waits for the view model's result. The action is "on"
     * when the switch is unchecked, because the tap asks for the checked state; updatePermission
     * gets true in that case.
     */
    fun onClickSwitch() {
        V3Utils.newEvent()
                .putEventPage("privacy")
                .putEventType(V3Utils.TYPE.CLICK)
                .putModule("hide_circle_in_profile")
                .putActionType(if (!switchView.isChecked) "on" else "off")
                .submit("click_hide_circle_in_profile")
        viewModel.updatePermission("hide_circle_in_profile", !switchView.isChecked)
    }

    fun init(user: IUser) {
        // Checked means hidden, with no inversion.
        switchView.isChecked = user.isHideCircleInProfile
    }

    companion object {
    }
}

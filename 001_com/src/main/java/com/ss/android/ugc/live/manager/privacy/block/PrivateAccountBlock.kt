/*
 * Shows a checkbox row for the account's privacy setting, keeps it in step with the current user,
 * and sends changes under the "secret" key. onViewCreated fills the checkbox from the current user
 * and again on every user state change. A tap flips the box at once, writes the new value into the
 * local user, then asks PrivacyManager to save it; if that request fails, the box and the local
 * user are flipped back. Turning the setting off first goes through ConfirmDialog, whose confirm
 * button runs the same update path.
 */
package com.ss.android.ugc.live.manager.privacy.block

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.depend.user.IUserUpdater
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.ac.utils.isFalse
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.manager.privacy.PrivacyManager
import com.ss.android.ugc.live.setting.DetailSettings
import com.ss.android.ugc.live.setting.SettingKeys
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject

class PrivateAccountBlock : InjectableBlock2() {
    @Inject
    lateinit var allowSettingRepository: PrivacyManager
    @Inject
    lateinit var userCenter: IUserCenter
    /**
     * The dialog passes the tapped view to onClickEvent, but this handler ignores it and only runs
     * resetStatus, so cancelling the dialog leaves the checkbox and the user untouched.
     */
    fun showDialog() {
        val confirmDialog = ConfirmDialog()
        confirmDialog.onClickEvent = { view ->
            resetStatus()
        }
        confirmDialog.show(fragmentManager, "ConfirmDialog")
    }

    /**
     * Reads the checked state once and sets the opposite, so two calls in a row bring the box back
     * to where it started; resetStatus and onError depend on this.
     */
    private fun toggleAccountChecked() {
        val checkView = mView.findViewById<View>(R.id.b62) as CheckedTextView
        val isChecked = (mView.findViewById<View>(R.id.b62) as CheckedTextView).isChecked
        checkView.isChecked = !isChecked
    }

    override fun onViewCreated() {
        super.onViewCreated() // 获取user对象,用来监听变化后更新UI
        // Registering the subscription ties it to the block's lifetime, and init then redraws the
        // box whenever the user object changes.
        register(userCenter.currentUserStateChange().map { it.user }.subscribe { init(it) })
        val user = userCenter.currentUser()
        init(user)
    }

    /**
     * Writes 1 when the box is checked and 0 when not into the local user, with an empty callback,
     * so the outcome of the update is not checked here.
     */
    fun updateUser() {
        userCenter.currentUserUpdater.update("secret", if ((mView.findViewById<View>(R.id.b62) as CheckedTextView).isChecked) 1 else 0).applyUpdate(IUserUpdater.IUserUpdaterCallBack { })
    }

    /**
     * The order matters: the box is flipped before the request reads its state, so setPrivacy
     * receives the new value. If the box was unchecked, it is sent as checked.
     */
    fun resetStatus() { //先更新状态,如果失败则恢复状态
        toggleAccountChecked()
        updateUser()
        // ignoreElements keeps only completion or failure. Completion writes the value into the
        // user again; failure goes to onError.
        register(allowSettingRepository.setPrivacy("secret", (mView.findViewById<View>(R.id.b62) as CheckedTextView).isChecked)
                .ignoreElements()
                .doOnSubscribe(Consumer { register(it) })
                .subscribe(Action { updateUser() }, Consumer { throwable -> onError(throwable) }))
    }

    /**
     * Undoes the change that resetStatus made, pushes the restored value back into the user, and
     * shows an error toast.
     */
    fun onError(throwable: Throwable?) {
        toggleAccountChecked()
        updateUser()
        IESUIUtils.displayToast(context, R.string.kpy)
    }

    fun init(user: IUser) {
        val privateAccount = user.getPrivateAccount()
        val checkView = mView.findViewById<View>(R.id.b62) as CheckedTextView
        // Only a value of exactly 1 checks the box; 0 and any other value leave it unchecked.
        checkView.isChecked = privateAccount == 1
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.c2_, parent, false)
        val config = SettingKeys.USER_PRIVACY_OPT.value
        // With no config, the row stays in the state set by the layout and keeps its own text. If
        // the config does not turn the button on, the row is hidden and returned before the click
        // listener is attached.
        if (config != null) {
            if (!isTrue(config!!.showPrivacyAccountBtn)) {
                view?.visibility = View.GONE
                return view
            } else {
                view?.visibility = View.VISIBLE
            }
            // Server text replaces the layout's title and description only when it is non-empty.
            if (isFalse(config!!.getPrivacyAccountBtnTitle().isNullOrEmpty())) {
                (view.findViewById<View>(R.id.b62) as CheckedTextView).setText(config!!.getPrivacyAccountBtnTitle())
            }
            if (isFalse(config!!.getPrivacyAccountDescriptionText().isNullOrEmpty())) {
                (view.findViewById<View>(R.id.b63) as TextView).setText(config!!.getPrivacyAccountDescriptionText())
            }
        }
        val tips = DetailSettings.SYNC_AWEME_CONTROL_INFO().closePrivateAccountTips
        (view.findViewById<View>(R.id.b62) as CheckedTextView?)?.setOnClickListener(ViewClickListener { v ->
            var type = ""
            // 0 means the setting is off, so a tap turns it on directly. If awemeBindInfo is
            // present, the tips are shown as a notice first. Any other value goes through the
            // confirm dialog instead.
            if (userCenter.currentUser().getPrivateAccount() == 0) {
                if (userCenter.currentUser().awemeBindInfo != null) {
                    AlertDialog.Builder(view.context)
                            .setTitle(R.string.ku6)
                            .setMessage(tips)
                            .setPositiveButton(R.string.krs, null)
                            .create()
                            .show()
                }
                resetStatus()
                type = "open"
            } else {
                showDialog()
                type = "close"
            }
            // Logs "open" or "close" based on the state before the tap, not on whether the update
            // succeeded.
            V3Utils.newEvent().putActionType(type).submit("private_account_cell_click")
        })
        return view
    }

    /**
     * A dialog that asks before the setting is turned off. Its cancel text only dismisses it,
     * while its confirm text runs onClickEvent and then dismisses it.
     */
    class ConfirmDialog : BaseDialogFragment() {
        var onClickEvent: (View) -> Unit = {}
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val view = inflater.inflate(R.layout.c25, container, false)
            (view.findViewById<View>(R.id.ed2) as TextView?)?.setOnClickListener(ViewClickListener { dismiss() })
            (view.findViewById<View>(R.id.gji) as TextView?)?.setOnClickListener(ViewClickListener {
                onClickEvent.invoke(it)
                dismiss()
            })
            val config = SettingKeys.USER_PRIVACY_OPT.value
            val title = view.findViewById<View>(com.ss.android.ugc.live.R.id.title) as TextView
            // Falls back to the built-in string when the config or its field is null, and the
            // message below uses the same fallback.
            title.setText(config?.privacyAccountClosePopupTitle
                    ?: ResourceUtils.getString(R.string.crg))
            val message = view.findViewById<View>(R.id.gnp) as TextView
            message.setText(config?.privacyAccountClosePopupText
                    ?: ResourceUtils.getString(R.string.crf))
            return view
        }
    }
}

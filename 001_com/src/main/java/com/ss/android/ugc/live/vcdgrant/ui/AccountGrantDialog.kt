/*
 * Shows a dialog asking a logged-in user to grant account authorization. When the view is created
 * it picks one of three paths: bind a phone first when only a Tencent account is present, grant
 * directly through the view model, or open HsDyAuthActivity and wait for its result. The chosen
 * path is stored in grantClickType, and onAgreeClick dispatches on it. A grant reported through
 * grantResult shows a toast and notifies the callback. Outside the FEED and LIVE scenes it also
 * launches a relation grant dialog through VcdGrantLauncher, then dismisses.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.mobile.IMobileManager
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.ProtocolTextView
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.vcdgrant.logger.VcdGrantLogger
import com.ss.android.ugc.live.vcdgrant.launcher.VcdGrantLauncher
import com.ss.android.ugc.live.vcdgrant.launcher.isOldHsDyAccount
import com.ss.android.ugc.live.vcdgrant.launcher.isTencentAccountOnly

/**
 * 账号授权弹窗
 */
class AccountGrantDialog : VcdGrantDialog() {
    /**
     * Path selector read by onAgreeClick: 1 binds a phone first, 2 grants directly, and 3 opens
     * the auth page. Any other value makes onAgreeClick only log. It is set in onViewCreated
     * before the click listener exists, and recomputed after phone binding succeeds.
     */
    @JvmField
    var grantClickType = 0
    /**
     * Assigned only when onViewCreated gets past the login/already-authorized check.
     * applyDialogWindowStyle and the phone-binding success callback read it, so reaching them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewContainer: View

    private fun grantAccount() {
        // The outcome is not returned here; it arrives through the grantResult and grantError
        // observers registered in onViewCreated.
        vcdGrantViewModel.grant("account")
    }

    //先绑定手机号，成功后重新发起授权
    private fun startPhoneBinding() {
        // Cancel and failure do nothing, so the dialog stays open with grantClickType still 1 and
        // the next tap starts binding again.
        mobileManager.get().startBindPhone(
                activity, 1, null,
                object : IMobileManager.MobileResult {
                    override fun onSuccess(ticket: String?) {
                        // After binding, the button is relabelled and the type is recomputed to 2
                        // or 3. onAgreeClick then runs immediately, so the user need not tap
                        // again, and a second click event is logged.
                        this@AccountGrantDialog.viewContainer.findViewById<Button>(R.id.bj1).apply {
                            text = ResourceUtils.getString(R.string.csu)
                        }
                        grantClickType = getGrantClickType()
                        onAgreeClick()
                    }

                    override fun onCancel() {}

                    override fun onFail() {}
                })
    }

    //打开授权页，结果在onActivityResult中处理
    private fun openHsDyAuth() {
        // Request code 1001 must match the check in onActivityResult, or a successful return will
        // not close the dialog.
        startActivityForResult(Intent(activity, HsDyAuthActivity::class.java), 1001)
    }


    //仅有腾讯账号时需先绑定手机号
    private fun applyDialogWindowStyle() = if (isTencentAccountOnly()) {
        viewContainer.findViewById<Button>(R.id.bj1).apply {
            text = ResourceUtils.getString(R.string.csv)
        }
        1
    } else {
        getGrantClickType()
    }

    /**
     * If isOldHsDyAccount returns true the result is 3, which opens the auth page; otherwise it is
     * 2, which grants directly.
     */
    fun getGrantClickType() = if (isOldHsDyAccount()) {
        3
    } else {
        2
    }


    //"去授权"点击事件
    fun onAgreeClick() {
        // The click is logged before dispatch, with the current grantClickType as its position.
        VcdGrantLogger.mocVcdDialogClick(
                type = IVcdGrant.VcdGrantType.ACCOUNT,
                position = grantClickType,
                isAgree = true,
                entryPoint = eventPageName
        )
        when (grantClickType) {
            1 -> {
                startPhoneBinding()
            }
            2 -> {
                grantAccount()
            }
            3 -> {
                openHsDyAuth()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A logged-out user or a positive awemeHotsoonAuth skips the UI setup entirely:
        // viewContainer stays unset, no listeners or observers are registered, and no show event
        // is logged.
        if (!userCenter.isLogin || userCenter.currentUser().awemeHotsoonAuth > 0) {
            //未登录或已经授权
            notifySuccessAndDismiss()
            return
        }

        //初始化页面UI
        viewContainer = view
        //TITLE
        view.findViewById<TextView>(R.id.bj0)
                .apply {
                    text = SettingKeys2.VCD_CONTENT_DIALOG_CONFIG.value.title
                }

        //CONTENT
        view.findViewById<TextView>(R.id.bkh).apply {
            movementMethod = ScrollingMovementMethod.getInstance()
        }
        // A missing argument becomes an empty string, which falls back to the settings content
        // below; passed-in content gets a trailing newline.
        val content = arguments?.getString("vcd_live_dialog_content") ?: ""

        view.findViewById<TextView>(R.id.bkh).apply {
            text = if (TextUtils.isEmpty(content)) {//未传入CONTENT时使用默认CONTENT
                SettingKeys2.VCD_CONTENT_DIALOG_CONFIG.value.content
            } else {
                "$content\n"
            }
        }

        //protocol
        view.findViewById<ProtocolTextView>(R.id.bkq)
                .initData(SettingKeys2.VCD_CONTENT_DIALOG_CONFIG.value.protocol)

        //设置Dialog窗口的显示类型
        grantClickType = applyDialogWindowStyle()

        //"去授权"点击事件
        view.findViewById<Button>(R.id.bj1)
                ?.setOnClickListener(View.OnClickListener {
                    // The double-click guard is keyed on the root view's id, not the button's.
                    if (ClickGuard.isDoubleClick(view.id)) {
                        return@OnClickListener
                    }
                    onAgreeClick()
                })
        //"取消"点击事件
        view.findViewById<TextView>(R.id.biz)?.setOnClickListener(View.OnClickListener {
            //可跳过关闭次数记录
            if (arguments?.getBoolean("vcd_skip_record_count", false) != true) {
                recordCloseCount()
            }
            VcdGrantLogger.mocVcdDialogClick(
                    type = IVcdGrant.VcdGrantType.ACCOUNT,
                    isAgree = false,
                    entryPoint = eventPageName
            )
            // The callback is optional; cancellation is reported before the dialog is dismissed.
            callback?.onCancel()
            dismiss()
        })

        //通用授权成功回调
        vcdGrantViewModel.grantResult.observe(this, Observer {
            VcdGrantLogger.mocVcdGrantResult(IVcdGrant.VcdGrantType.ACCOUNT, eventPageName)
            (arguments?.getSerializable("vcd_grant_type") as? IVcdGrant.VcdGrantType)?.apply {
                IESUIUtils.displayToast(activity, ResourceUtils.getString(R.string.csy))
                callback?.onSuccess(this)
                when (scene) {
                    IVcdGrant.VcdGrantScene.FEED, IVcdGrant.VcdGrantScene.LIVE -> {
                        //只展示账号授权
                    }
                    else -> {
                        //二连弹，账号授权成功后马上让Relation发起一次授权
                        val bundle = Bundle().apply {
                            putSerializable("vcd_grant_scene", scene)
                            putSerializable(
                                    "vcd_grant_style",
                                    IVcdGrant.VcdGrantStyle.DIALOG
                            )
                            putSerializable(
                                    "vcd_grant_type",
                                    IVcdGrant.VcdGrantType.RELATION
                            )
                            putString("event_page", eventPageName)
                        }
                        VcdGrantLauncher.show(fragmentManager, bundle, callback)
                    }
                }
            }
            // Dismisses after the follow-up dialog has been handed to the fragment manager.
            dismiss()
        })

        // Errors only show a toast and leave the dialog open, so the user can tap again.
        vcdGrantViewModel.grantError.observe(this, Observer {
            IESUIUtils.displayToast(activity, it)
        })

        VcdGrantLogger.mocVcdDialogShow(IVcdGrant.VcdGrantType.ACCOUNT, eventPageName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //授权页返回成功时关闭弹窗
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK for request 1001 leave the dialog open. This path dismisses
        // without calling the callback or logging a grant result.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            dismiss()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The layout must provide bj0, bkh, bkq, bj1 and biz, which onViewCreated looks up.
        return inflater.inflate(R.layout.c6n, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}

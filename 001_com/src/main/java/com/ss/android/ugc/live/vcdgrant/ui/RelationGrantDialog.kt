/*
 * Shows a dialog asking a logged-in user to grant relation authorization. It notifies success and
 * dismisses at once when the user is logged out or awemeHotsoonAuthRelation is already positive.
 * The content text comes from the arguments or, when absent, from the settings, chosen by whether
 * the user is a Hotsoon user. The agree button calls the view model grant with "relation". Results
 * arrive through grantResult (toast, callback, dismiss) and grantError (toast only). No follow-up
 * dialog is launched.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.arch.lifecycle.Observer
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
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.vcdgrant.logger.VcdGrantLogger
import com.ss.android.ugc.live.vcdgrant.launcher.isHotsoonUser

/**
 * Relation授权弹窗
 */
class RelationGrantDialog : VcdGrantDialog() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In this case no listeners or observers are registered and no show event is logged.
        if (!userCenter.isLogin || userCenter.currentUser().awemeHotsoonAuthRelation > 0) {
            notifySuccessAndDismiss()
            return
        }


        view.findViewById<TextView>(R.id.bj0)
            .apply { text = SettingKeys2.VCD_RELATION_DIALOG_CONFIG.value.title }

        // The default covers a missing key, but the result is still null when arguments are null;
        // TextUtils.isEmpty treats both null and "" as empty.
        val content = arguments?.getString("vcd_live_dialog_content", "")
        view.findViewById<TextView>(R.id.bkh).apply {
            movementMethod = ScrollingMovementMethod.getInstance()
        }

        view.findViewById<TextView>(R.id.bkh).apply {
            text = if (!TextUtils.isEmpty(content)) {
                "$content\n"
            } else {
                // With no content passed, a Hotsoon user sees hsContent and everyone else sees
                // dyContent.
                if (isHotsoonUser()) {
                    SettingKeys2.VCD_RELATION_DIALOG_CONFIG.value.hsContent
                } else {
                    SettingKeys2.VCD_RELATION_DIALOG_CONFIG.value.dyContent
                }
            }
        }

        view.findViewById<Button>(R.id.bj1)?.setOnClickListener(View.OnClickListener {
            // The double-click guard is keyed on the root view's id, not the button's.
            if (ClickGuard.isDoubleClick(view.id)) {
                return@OnClickListener
            }
            VcdGrantLogger.mocVcdDialogClick(
                IVcdGrant.VcdGrantType.RELATION,
                isAgree = true,
                entryPoint = eventPageName
            )
            // No local state changes here; the dialog reacts only when grantResult or grantError
            // emits.
            vcdGrantViewModel.grant("relation")
        })

        view.findViewById<TextView>(R.id.biz)?.setOnClickListener(View.OnClickListener {
            //可跳过关闭次数记录
            if (arguments?.getBoolean("vcd_skip_record_count", false) != true) {
                recordCloseCount()
            }
            callback?.onCancel()
            VcdGrantLogger.mocVcdDialogClick(
                IVcdGrant.VcdGrantType.RELATION,
                isAgree = false,
                entryPoint = eventPageName
            )
            dismiss()
        })

        vcdGrantViewModel.grantResult.observe(this, Observer {
            VcdGrantLogger.mocVcdGrantResult(IVcdGrant.VcdGrantType.RELATION, eventPageName)
            (arguments?.getSerializable("vcd_grant_type") as? IVcdGrant.VcdGrantType)?.apply {
                IESUIUtils.displayToast(activity, ResourceUtils.getString(R.string.csy))
                callback?.onSuccess(this)
            }
            dismiss()
        })

        // Errors leave the dialog open, so the user can retry.
        vcdGrantViewModel.grantError.observe(this, Observer {
            IESUIUtils.displayToast(activity, it)
        })

        VcdGrantLogger.mocVcdDialogShow(IVcdGrant.VcdGrantType.RELATION, eventPageName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain bj0, bkh, bj1 and biz, which onViewCreated looks up.
        return inflater.inflate(R.layout.c6q, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

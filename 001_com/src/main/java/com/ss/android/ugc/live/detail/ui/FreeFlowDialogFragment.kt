/*
 * Dialog whose title, message, confirm and cancel texts come from the FREE_FLOW setting.
 * onCreateView sizes the window to wrap its content and lets back or an outside touch cancel it,
 * then inflates the layout. onViewCreated fills in the texts, or dismisses at once if the setting
 * is null. Confirm opens the setting's URL through SmartRouter with the operator code filled in,
 * then dismisses; cancel only dismisses.
 */
package com.ss.android.ugc.live.detail.ui

import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.setting.SettingKeys2

class FreeFlowDialogFragment : BaseDialogFragment() {
    /**
     * Recomputed from the current network operator on each access; the string template means the
     * result is never a null reference.
     */
    private val operatorCode: String
        get() = "${NetworkUtils.getNetworkOperatorCode(context)}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.d8i)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = SettingKeys2.FREE_FLOW.value
        if (data == null) {
            // Without setting data there is nothing to show, so the dialog closes before any view
            // is filled.
            dismiss()
            return
        }
        val title = view.findViewById<TextView>(com.ss.android.ugc.live.R.id.title)
        title.text = data.localTitle

        val message = view.findViewById<TextView>(R.id.fqb)
        message.text = data.localMessage

        val confirm = view.findViewById<TextView>(R.id.fwr)
        confirm.text = data.localOK

        val cancel = view.findViewById<TextView>(R.id.ed2)
        cancel.text = data.localCancel
        // Every "__operator__" is replaced once, here, so a network change after the view is
        // created does not change the URL that confirm opens.
        val url = data.localUrl.replace("__operator__", operatorCode)

        cancel.onClick {
            dismiss()
        }

        confirm.onClick {
            SmartRouter.buildRoute(activity, url).open()
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
        return inflater.inflate(R.layout.bxn, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

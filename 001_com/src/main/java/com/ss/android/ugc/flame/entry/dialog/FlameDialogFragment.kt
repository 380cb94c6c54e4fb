/*
 * Shows a dialog 280 dp wide with a flame count and two buttons. One button just closes the
 * dialog. The other notifies the caller's click listener, opens the stored url via SchemeOpener,
 * then closes. Callers build the dialog with getInstance, which sets the count, url and both
 * listeners as plain properties. Each dismissal, whether from a button or a tap outside, passes
 * through onDismiss to the supplied listener.
 */
package com.ss.android.ugc.flame.entry.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.flame.util.SchemeOpener

class FlameDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Dialog width in dp, converted to pixels in onActivityCreated.
         */
        val DP_VALUE_280 = 280f
        fun getInstance(flameNum: Long,
                        url: String,
                        dismissListener: DialogInterface.OnDismissListener,
                        onClickListener: View.OnClickListener): FlameDialogFragment {
            return FlameDialogFragment().apply {
                this.flameNum = flameNum
                this.url = url
                this.dismissListener = dismissListener
                this.onClickListener = onClickListener
            }
        }
    }

    var flameNum: Long = 0
    var url = ""
    var dismissListener: DialogInterface.OnDismissListener? = null
    var onClickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title bar and applies the given style resource before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mg6)
    }

    /**
     * The base dismissal runs first, then the caller's listener receives the same dialog.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The width is set here, once the dialog window exists. The attributes are read, widened
        // to the pixel value of 280 dp, then written back so the window applies the change.
        val attributes = dialog.window?.attributes
        attributes?.width = ResourceUtils.dp2Px(DP_VALUE_280)
        val window = dialog.window
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bigNum = view.findViewById<TextView>(R.id.acr)
        // Shows the raw count with no formatting, so 1200 appears as "1200".
        bigNum.text = flameNum.toString()
        onClick(view.findViewById<TextView>(R.id.aqw)) { dismiss() }
        // The caller's listener runs first, then the url opens, and only then does the dialog
        // dismiss.
        onClick(view.findViewById<TextView>(R.id.aiw)) {
            onClickListener?.onClick(it)
            SchemeOpener.openScheme(context, url, "")
            dismiss()
        }
        // Tapping outside also dismisses the dialog, which still reaches dismissListener through
        // onDismiss.
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without a parent, so the root's XML layout params are not applied,
        // and the width comes from onActivityCreated.
        return inflater.inflate(R.layout.brp, null, false)
    }
}

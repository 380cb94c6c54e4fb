/*
 * A dialog fragment that shows a large number and a formatted line built from a flame count and a
 * huoli count, in a window fixed at 280 by 247 dp. The values and the two listeners are plain
 * fields that getInstance fills in before the dialog is shown. Android's lifecycle drives the work
 * in order: onCreate sets the style, onCreateView inflates the layout, onViewCreated binds the
 * texts and click handlers, and onActivityCreated sizes the window. Dismissal from any path is
 * passed on to the external dismiss listener.
 */
package com.ss.android.ugc.flame.entry.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick

class FlameMomentDialog : BaseDialogFragment() {
    companion object {
        /**
         * Window width in dp, turned into pixels in onActivityCreated; VIEW_HEIGHT is the matching
         * height.
         */
        val DP_VALUE_280: Float = 280f
        val VIEW_HEIGHT: Float = 247f

        /**
         * Assigns each argument straight to the new instance's fields rather than through a
         * Bundle.
         */
        fun getInstance(
            bigNum: Long,
            flameNum: Long,
            huoliNum: Long,
            dismissListener: DialogInterface.OnDismissListener,
            onClickListener: View.OnClickListener
        ): FlameMomentDialog {
            val b = FlameMomentDialog()
            b.bigNum = bigNum
            b.flameNum = flameNum
            b.huoliNum = huoliNum
            b.dismissListener = dismissListener
            b.onClickListener = onClickListener
            return b
        }
    }

    var bigNum = 0L
    var flameNum = 0L
    var huoliNum = 0L
    /**
     * Called after the superclass finishes its own dismiss handling; when this is null, nothing
     * extra runs.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null
    var onClickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.mg6)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sizing happens here, after the dialog exists, so it overrides the size the layout would
        // otherwise get.
        val wm = dialog.window?.attributes
        wm?.width = ResourceUtils.dp2Px(DP_VALUE_280)
        wm?.height = ResourceUtils.dp2Px(VIEW_HEIGHT)
        dialog.window!!.attributes = wm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows bigNum as plain decimal text, for example 12345 gives "12345".
        view.findViewById<TextView>(R.id.acr).text = "$bigNum"
        // The string resource takes flameNum and huoliNum as its two format arguments, in that
        // order.
        view.findViewById<TextView>(R.id.ait).text =
                getString(R.string.cf3, flameNum, huoliNum)
        // The action runs in a fixed order: first the caller's listener, then dismissal, then the
        // route to the aggregation page on tab position 2, and last the click event.
        view.findViewById<TextView>(R.id.aqs).onClick {
            onClickListener?.onClick(it)
            dismiss()
            SmartRouter.buildRoute(context, "//flame_receive_aggregatione").withParam(
                "tab_pos",
                2
            ).open()
            V3Utils.newEvent().submit("pm_flame_moment_pop_click")
        }
        view.findViewById<Button>(R.id.egu).onClick {
            dismiss()
        }
        // Logged each time the view is created, so a recreated view logs another show event.
        V3Utils.newEvent().submit("pm_flame_moment_pop_show")

        dialog.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's layout params are ignored and the size comes only
        // from onActivityCreated.
        return inflater.inflate(R.layout.bs2, null, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a notice popup whose message is built from three strings, with the middle one coloured and
 * chosen by the side-navigation flag. A single close view dismisses it, and the view's creation
 * logs a show event with the login state. Every dismissal also finishes the hosting activity, so
 * that activity exists only to carry this popup.
 */
package com.ss.android.ugc.live.minor.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.nav.AdPolicy
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener

class MinorPopupDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        return inflater.inflate(R.layout.hkm, container, false)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Finishing here ties the activity's lifetime to the dialog: closing by button, back or
        // any other path ends the host as well.
        activity?.finish()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val head = ResourceUtils.getString(R.string.jxd)
        val adPolicy: AdPolicy = GraphProvider.combinationGraph().provideINavAb()
        // Only the middle segment varies with the navigation flag; the head and tail strings are
        // the same in both cases.
        val line = if (adPolicy.isSideNav) {
            ResourceUtils.getString(R.string.jxc)
        } else {
            ResourceUtils.getString(R.string.cu8)
        }
        val tail = ResourceUtils.getString(R.string.jxb)

        val spb = SpannableStringBuilder().append(head).append(line).append(tail)
        val colorLine = context!!.resources.getColor(R.color.agy)
        // The span covers exactly the middle segment: with a 5-char head and 4-char line it
        // colours indices 5 through 8. Exclusive bounds keep text inserted at either edge
        // uncoloured.
        spb.setSpan(ForegroundColorSpan(colorLine),
            head.length, head.length + line.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.ejw).text = spb

        findViewById<View>(R.id.gji).setOnClickListener(ViewClickListener { dismiss() })
        val userCenter: IUserCenter = GraphProvider.combinationGraph().provideIUserCenter()
        V3Utils.newEvent().put("status", if (userCenter.isLogin) "login" else "unlogin")
            .put("event_type", "show")
            .submit("younger_popup_show")
    }

    /**
     * view!! means this works only after onCreateView has returned a view.
     */
    private fun <T : View> findViewById(id: Int): T {
        return view!!.findViewById(id)
    }
}

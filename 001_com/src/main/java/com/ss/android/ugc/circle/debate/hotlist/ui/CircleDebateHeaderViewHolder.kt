/*
 * A header row whose tap means "no specific debate". The tap is reported as a null debate with
 * code 2 to an OnChooseDebateListener context, marks the header's own choose box, and writes 0 as
 * the selected id. An observer on that shared id clears the header box once any positive id is
 * selected, which is what happens when a debate row is tapped. The two nested classes hold the
 * itemView and the view model, since the constructor parameters are not kept as fields.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui

import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.circle.debate.hotlist.listener.OnChooseDebateListener
import com.ss.android.ugc.circle.debate.hotlist.vm.CircleDebateViewModel

class CircleDebateHeaderViewHolder(itemView: View, debateViewModel: CircleDebateViewModel?) : RecyclerView.ViewHolder(itemView) {

    private class HeaderClickListener(private val itemView: View, private val debateViewModel: CircleDebateViewModel?) : View.OnClickListener {
        override fun onClick(v: View?) {
            itemView.context.let { ctx ->
                if (ctx is OnChooseDebateListener) {
                    ctx.onChooseDebate(null, 2)
                    // The box is looked up again on each click, using the same view id as the
                    // choose box in debate rows.
                    itemView.findViewById<View>(R.id.afo).isSelected = true
                    debateViewModel?.updateSelectedDebateId(0)
                }
            }
        }
    }

    private class HeaderSelectionObserver(private val itemView: View) : Observer<Long> {
        override fun onChanged(it: Long?) {
            // A null, 0 or negative value leaves the box unchanged, so the header's own write of 0
            // never clears it.
            if (it != null && it > 0) {
                itemView.findViewById<View>(R.id.afo).isSelected = false
            }
        }
    }

    init {
        itemView.findViewById<RelativeLayout>(R.id.b9_).setOnClickListener(HeaderClickListener(itemView, debateViewModel))

        // With no view model, no observer is added. The context must be a FragmentActivity, or the
        // cast throws.
        debateViewModel?.selectedDebateId?.observe((itemView.context as FragmentActivity), HeaderSelectionObserver(itemView))
    }

}

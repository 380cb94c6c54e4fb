/*
 * Shows reason strings as single-choice radio rows and reports the chosen reason to a listener.
 * The adapter keeps the selected position in mSelectedPos, where -1 means nothing is chosen. Each
 * holder's click handler clears the old row's check and then checks its own row. It clears the old
 * row directly when that row's holder is on screen, or requests a rebind when it is not.
 */
package com.ss.android.ugc.live.community.widgets.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener

class ReasonAdapter(private val recyclerView: RecyclerView, private val reasonList: List<String>) :
    RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private var mSelectedPos = -1

    override fun getItemCount(): Int {
        return reasonList.size;
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, i: Int) {
        val reason = reasonList[i]

        holder.bind(reason, i)
    }

    override fun onCreateViewHolder(parent:ViewGroup,i:Int): ReasonViewHolder {
        val inflater = LayoutInflaterProvider.createInflater(parent.context)
        return ReasonViewHolder(
            inflater.inflate(
                R.layout.bvs,
                parent, false
            )
        );
    }

    interface OnItemClickListener {
        fun onItemClick(reason: String)
    }

    inner class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rbReason = itemView.findViewById<RadioButton>(R.id.b7a)

        fun bind(reason: String, pos: Int) {
            rbReason.text = reason
            // The radio button ignores taps so that the item view's listener alone runs the
            // selection logic below.
            rbReason.isClickable = false
            rbReason.isChecked = (pos == mSelectedPos)

            itemView.setOnClickListener(ViewClickListener {
                // Tapping the row that is already selected does nothing, so the listener fires
                // only on a change.
                if (pos != mSelectedPos) {
                    // Example: with mSelectedPos 7 scrolled off screen, the lookup returns null,
                    // and notifyItemChanged makes row 7 rebind. At that point pos == mSelectedPos
                    // is false, so the row shows unchecked.
                    val holder = recyclerView.findViewHolderForLayoutPosition(mSelectedPos) as? ReasonViewHolder
                    if (null != holder) {
                        holder.rbReason.isChecked = false
                    } else {
                        notifyItemChanged(mSelectedPos)
                    }
                    rbReason.isChecked = true
                    mSelectedPos = pos
                    onItemClickListener?.onItemClick(reason)
                }
            })
        }
    }
}

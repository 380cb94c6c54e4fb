/*
 * Shows circles as tappable titles in a RecyclerView and tracks at most one selected circle id,
 * whose row is drawn in its own color. Assigning circleList refreshes every row, while
 * setSelectedCircleId toggles or moves the selection and refreshes only the rows of the old and
 * new ids. Each row reads circleList, curSelectCircleId and onItemClickListener when it is bound,
 * so a listener set after binding reaches a row only once that row is bound again.
 */
package com.ss.android.ugc.live.tools.circle

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.model.Circle
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

class CircleRecommendAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, data: Circle)
    }

    /**
     * Assigning a new list triggers a full notifyDataSetChanged; adding to or removing from the
     * current list in place does not.
     */
    var circleList: ArrayList<Circle> = ArrayList()
        set(list) {
            field = list
            notifyDataSetChanged()
        }

    inner class CircleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var titleView: TextView? = null

        init {
            titleView = itemView.findViewById(R.id.ag6) as TextView?
        }

        fun bind(position: Int) {
            if (circleList.isEmpty()) return
            val circle = circleList[position]
            if (titleView != null) {
                val tv = titleView!!
                tv.setText(circle.title)
                // Rows bound while no listener is set get no click handler until they are bound
                // again.
                if (null != onItemClickListener) {
                    tv.setOnClickListener { view ->
                        onItemClickListener?.onItemClick(view, position, circle)
                    }
                }

                val context = EnvUtils.context()
                // R.color.asd marks the row whose id equals curSelectCircleId, and R.color.ar6 is
                // used for every other row.
                tv.setTextColor(context.resources.getColor(
                        if (curSelectCircleId != null && curSelectCircleId == circle.id) R.color.asd else R.color.ar6
                ))
            }

        }

    }

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Null means nothing is selected; the starting value 0L only matches a circle whose id is 0.
     */
    private var curSelectCircleId: Long? = 0L

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return circleList.size
    }

    /**
     * Returns false for an empty list or a null id.
     */
    fun containsCircleId(circleId: Long?): Boolean {
        return !circleList.isEmpty() && indexOfCircleId(circleId) != -1
    }

    private fun indexOfCircleId(circleId: Long?): Int {
        if (circleId == null) return -1
        for (i in circleList.indices) {
            val id = circleList[i].id
            if (circleId == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Passing the current id clears the selection, and any other id replaces it. Example: id 5 is
     * selected at index 2, and passing 7, found at index 0, refreshes rows 0 and 2; passing 5
     * again refreshes row 2 once and leaves nothing selected.
     */
    fun setSelectedCircleId(circleId: Long?) {
        var nCircleId: Long? = 0L
        if (curSelectCircleId == null) {
            nCircleId = circleId
        } else if (curSelectCircleId == circleId) {
            nCircleId = null
        } else {
            nCircleId = circleId
        }

        val pos = indexOfCircleId(curSelectCircleId)
        val npos = indexOfCircleId(circleId)

        if (pos >= 0 || npos >= 0) {
            if (pos < 0) {
                notifyItemChanged(npos)
            } else {
                if (npos >= 0 && pos != npos) {
                    notifyItemChanged(npos)
                }
                notifyItemChanged(pos)
            }
        }

        // Assigned after the notifyItemChanged calls, which only schedule a rebind, so the redrawn
        // rows already see the new id.
        curSelectCircleId = nCircleId
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // Only CircleViewHolder rows are bound, and onCreateViewHolder creates no other kind.
        if (viewHolder !is CircleViewHolder) return
        viewHolder.bind(i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): android.support.v7.widget.RecyclerView.ViewHolder {
        val v = CircleInflater.createInflater(viewGroup.context).inflate(R.layout.bo6, viewGroup, false)
        return CircleViewHolder(v)
    }

}

/*
 * RecyclerView adapter that lists debate names and highlights at most one selected debate by text
 * colour. setDebateList swaps in a whole new list and redraws everything. setSelectedDebateId
 * toggles the selection and redraws only the rows involved, finding them by id through
 * findDebatePosition. Taps go to the listener from setOnItemClickListener and do not change the
 * selection here.
 */
package com.ss.android.ugc.circle.post.pictext.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.utils.ResourceUtils

class DebateRecommendAdapter :
    RecyclerView.Adapter<DebateRecommendAdapter.RecommendViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    private val debateList = arrayListOf<CircleDebate>()
    /**
     * Null means nothing is selected; it may hold an id that is not in the current list.
     */
    private var curSelectedId: Long? = null

    /**
     * False for a null id as well as for an id that is not in the list.
     */
    fun containsDebateId(debateId: Long?) = findDebatePosition(debateId) != -1

    /**
     * The current selection survives the swap and is applied again when rows rebind.
     */
    fun setDebateList(list: List<CircleDebate>) {
        debateList.clear()
        debateList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Linear scan returning the first matching index, or -1 for a null or absent id.
     */
    private fun findDebatePosition(debateId: Long?): Int {
        if (debateId == null) return -1

        for (i in debateList.indices) {
            if (debateId == debateList[i].id) {
                return i
            }
        }

        return -1
    }

    /**
     * Toggles the selection: the same id clears it, a different id (or null) replaces it. In every
     * branch selectedId ends up as the previous selection. Example: with 5 selected, passing 5
     * clears it, and both lookups find 5's row, so that row is refreshed once.
     */
    fun setSelectedDebateId(debateId: Long?) {
        val selectedId: Long?
        if (curSelectedId == null) {
            selectedId = curSelectedId
            curSelectedId = debateId
        } else if (curSelectedId == debateId) {
            selectedId = curSelectedId
            curSelectedId = null
        } else {
            selectedId = curSelectedId
            curSelectedId = debateId
        }

        val lastSelectedPosition = findDebatePosition(selectedId)

        val curSelectedPosition = findDebatePosition(debateId)

        // Neither row is visible in the list, so there is nothing to refresh.
        if (lastSelectedPosition < 0 && curSelectedPosition < 0) {
            // no-op
        } else if (lastSelectedPosition < 0) {
            notifyItemChanged(curSelectedPosition)
        } else {
            // This guard avoids notifying the same row twice when the toggled id was already
            // selected.
            if (curSelectedPosition >= 0 && lastSelectedPosition != curSelectedPosition) {
                notifyItemChanged(curSelectedPosition)
            }
            notifyItemChanged(lastSelectedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recommend_debate_item, parent, false)
        return RecommendViewHolder(view)
    }

    override fun getItemCount(): Int {
        return debateList.size
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class RecommendViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            with(itemView.findViewById<TextView>(R.id.debate_name_tv)) {
                val data = debateList[position]
                text = data.name
                setTextColor(
                    ResourceUtils.getColor(
                        if (curSelectedId != null && curSelectedId == data.id) {
                            R.color.debate_item_selected
                        } else {
                            R.color.debate_item_normal
                        }
                    )
                )
                // Passes the position and item captured at bind time.
                setOnClickListener {
                    onItemClickListener?.onItemClick(it, position, data)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, pos: Int, data: CircleDebate)
    }
}

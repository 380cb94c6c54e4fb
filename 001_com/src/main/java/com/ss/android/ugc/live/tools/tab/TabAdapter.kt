/*
 * Builds and styles text tabs from a map of tab id to title. initItemView inflates one tab with
 * unselected styling. onSelectTabChanged then switches a holder between the selected look (18sp,
 * themed colour) and the unselected look (16sp, fixed colour).
 */
package com.ss.android.ugc.live.tools.tab

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R

class TabAdapter(context: Context, mTabMap: Map<Int, String>) {

    private val tabMap: Map<Int, String> = mTabMap
    private val context: Context = context
    private val inflater: LayoutInflater = LayoutInflaterProvider.createLayoutInflater(this.context)

    val count: Int
        get() {
            return tabMap.size
        }

    val tabIdList: List<Int>
        get() {
            // The list is a new copy, ordered by the map's own key iteration order.
            return ArrayList(tabMap.keys)
        }

    fun initItemView(tabId: Int, parent: LinearLayout): TabViewHolder {
        val view = inflater.inflate(R.layout.bnn, parent, false)
        // An id missing from the map gives null text, which leaves the tab blank.
        val text = tabMap[tabId]
        val viewHolder = TabViewHolder(view, tabId)
        viewHolder.textView.text = text
        viewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        // These are the same size and colour as the unselected branch below, so a new tab starts
        // out looking unselected.
        viewHolder.textView.setTextColor(Color.parseColor("#a3ffffff"))
        return viewHolder
    }

    /**
     * The colour choice reads viewHolder.tabId rather than the tabId argument.
     */
    fun onSelectTabChanged(viewHolder: TabViewHolder, tabId: Int, isSelected: Boolean) {
        if (isSelected) {
            viewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            // For example, a selected holder with tabId 3 gets R.color.aqs, and any other id gets
            // R.color.asd.
            if (viewHolder.tabId == 3) {
                viewHolder.textView.setTextColor(this.context.resources.getColor(R.color.aqs))
            } else {
                viewHolder.textView.setTextColor(this.context.resources.getColor(R.color.asd))
            }
        } else {
            viewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            viewHolder.textView.setTextColor(Color.parseColor("#a3ffffff"))
        }
    }

    class TabViewHolder(itemView: View, tabId: Int) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = this.itemView.findViewById(R.id.avd)
        val tabId: Int = tabId
        /**
         * redDot is looked up here but is not shown or hidden by this adapter.
         */
        var redDot: View = this.itemView.findViewById(R.id.avc)
    }

    companion object
}

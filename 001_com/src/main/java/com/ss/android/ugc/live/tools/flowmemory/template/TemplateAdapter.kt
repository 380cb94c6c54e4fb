/*
 * Adapts a private list of strings to a RecyclerView of icon items. The list starts empty and is
 * only read for the item count, and binding leaves each inflated holder as it is.
 */
package com.ss.android.ugc.live.tools.flowmemory.template

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick

class TemplateAdapter : RecyclerView.Adapter<TemplateAdapter.ItemViewHolder>() {

    private val items = arrayListOf<String>()
    var index: Int = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(p0: ItemViewHolder, p1: Int) {
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ItemViewHolder {
        // attachToRoot is false because the RecyclerView adds item views itself.
        val itemView = LayoutInflater.from(p0.context).inflate(R.layout.bo1, p0, false)
        return ItemViewHolder(itemView)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView

        init {
            // The icon id comes from a different R class than the one that supplies the inflated
            // layout.
            icon = itemView.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.icon)
            icon.onClick {

            }
        }
    }
}

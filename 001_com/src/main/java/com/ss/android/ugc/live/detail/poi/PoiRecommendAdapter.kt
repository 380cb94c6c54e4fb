/*
 * Backs a RecyclerView with a private list of PoiRecommendStruct items, inflating one
 * PoiRecommendDishesViewHolder per row. setList replaces the whole list and triggers a full
 * rebind. Each bind hands the holder its item together with whatever itemClickConsumer is set at
 * that moment.
 */
package com.ss.android.ugc.live.detail.poi

import android.support.v4.util.Consumer
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.poi.PoiRecommendStruct
import com.ss.android.ugc.live.detail.poi.lancet.PoiRecommendDishesViewHolder

class PoiRecommendAdapter : RecyclerView.Adapter<PoiRecommendDishesViewHolder>() {

    private val items = arrayListOf<PoiRecommendStruct>()
    var itemClickConsumer: Consumer<Int>? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun setList(list: MutableList<PoiRecommendStruct>?) {
        items.clear()
        // A null argument leaves the adapter empty rather than keeping the old items.
        list?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PoiRecommendDishesViewHolder, position: Int) {
        holder.bindContent(items[position], itemClickConsumer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiRecommendDishesViewHolder {
        val itemView = LayoutInflaterProxy.from(parent.context)
            .inflate(R.layout.bu6, parent, false)
        return PoiRecommendDishesViewHolder(itemView)
    }

}

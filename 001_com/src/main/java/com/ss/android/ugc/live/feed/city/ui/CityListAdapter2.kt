/*
 * Adapts a fixed list of cities to RecyclerView cells, one cell per entry, each inflated from the
 * city item layout and bound to its city with the shared click callback.
 */
package com.ss.android.ugc.live.feed.city.ui

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.feed.city.data.CityInfo

class CityListAdapter2(val cityList: List<CityInfo>, val onItemClickListener: (CityInfo) -> Unit,
                       val isHistory: Boolean)
    : RecyclerView.Adapter<NearbyCityViewHolder>() {

    override fun getItemCount(): Int = cityList.size

    override fun onBindViewHolder(vh: NearbyCityViewHolder, position: Int) {
        vh.bind(cityList[position], onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyCityViewHolder {
        val inflater = LocationInflaterHelper.createInflater(parent.context)
        val itemView = inflater.inflate(R.layout.city_item_vh, parent, false)
        // Every holder gets the same isHistory flag, so all cells in one adapter share it.
        return NearbyCityViewHolder(itemView, isHistory)
    }
}

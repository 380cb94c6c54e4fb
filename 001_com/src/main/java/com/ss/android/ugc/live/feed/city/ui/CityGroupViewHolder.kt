/*
 * Shows one titled group of cities as a three-column grid whose cells report clicks through the
 * supplied callback. The constructor logs a show event only for the history group, and bind sets
 * the title and installs a new grid layout manager and a new adapter for the given list on every
 * call.
 */
package com.ss.android.ugc.live.feed.city.ui

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.R
import com.ss.android.ugc.live.feed.city.data.CityInfo

class CityGroupViewHolder(view: View, private val titleText: String,
                          private val onItemClickListener: (CityInfo) -> Unit,
                          private val isHistory: Boolean = false) : CityBaseViewHolder(view) {
    /**
     * The event is sent once, when the holder is constructed, so binding it again later does not
     * log it again.
     */
    init {
        if (isHistory) {
            V3Utils.newEvent().submit("history_city_module_show")
        }
    }

    fun bind(cityList: List<CityInfo>) {
        itemView.findViewById<TextView>(R.id.title).text = titleText
        itemView.findViewById<RecyclerView>(com.ss.android.ugc.boom.R.id.city_list).apply {
            layoutManager = GridLayoutManager(itemView.context, 3)
        }
        // isHistory is passed on to every NearbyCityViewHolder this adapter creates.
        itemView.findViewById<RecyclerView>(com.ss.android.ugc.boom.R.id.city_list).adapter = CityListAdapter2(cityList, onItemClickListener,
                isHistory)
    }
}

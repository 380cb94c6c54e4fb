/*
 * Binds a history or nearby shortcut entry: a tap on its name passes the city to the callback,
 * then logs city_click typed "history" or "nearby".
 */
package com.ss.android.ugc.live.feed.city.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.feed.city.data.CityInfo

/**
 * Set once per holder and used only to choose the logged type.
 */
class NearbyCityViewHolder(view: View, val isHistory: Boolean) : RecyclerView.ViewHolder(view) {

    fun bind(city: CityInfo, onItemClickListener: (CityInfo) -> Unit) {
        itemView.findViewById<TextView>(R.id.city_name).text = city.name
        // Only the name view is clickable; the callback comes with each bind instead of with the
        // constructor.
        itemView.findViewById<TextView>(R.id.city_name)?.setOnClickListener(
            ViewClickListener {
                onItemClickListener(city)
                V3Utils.newEvent().put("type", if (isHistory) "history" else "nearby").submit("city_click")
            }
        )
    }
}

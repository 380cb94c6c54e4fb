/*
 * Binds a regular city row: it shows the name, and a tap passes the city to the callback and then
 * logs city_click with type "list".
 */
package com.ss.android.ugc.live.feed.city.ui

import android.view.View
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.feed.city.data.CityInfo

class CityViewHolder(view: View, val onItemClickListener: (CityInfo) -> Unit) : CityBaseViewHolder(view) {
    fun bind(city: CityInfo) {
        itemView.findViewById<TextView>(R.id.city_name).text = city.name
        // The listener is replaced on each bind, so a recycled row reports the city it currently
        // shows.
        itemView?.setOnClickListener(
            ViewClickListener {
                onItemClickListener(city)
                V3Utils.newEvent().put("type", "list").submit("city_click")
            }
        )
    }
}

/*
 * A feed cell that shows the current city name and, when its button is tapped, opens a city picker
 * dialog; it logs an event when attached and when clicked. The label text is read from CityService
 * on bind and re-read each time the service emits a new city code.
 */
package com.ss.android.ugc.live.feed.adapter.live

import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.feed.city.data.CityService
import com.ss.android.ugc.live.feed.city.ui.CityPickerDialog
import io.reactivex.functions.Consumer

class CityCellViewHolder(view: View, val cityInfoRepository: CityService) : BaseViewHolder2<FeedItem>(view) {
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        V3Utils.newEvent().submit("change_city_cell_show")
    }

    override fun fullSpan(): Boolean {
        return true
    }

    override fun bind(data: FeedItem?, position: Int) {
        // The string resource is a format template, and the current city name fills its
        // placeholder.
        itemView.findViewById<TextView>(R.id.bcu).text = String.format(ResourceUtils.getString(R.string.ckb), cityInfoRepository.getCurrentCityName())
        itemView.findViewById<TextView>(R.id.afp).onClick({
            // The item view's context must be an AppCompatActivity, because the cast throws
            // otherwise.
            CityPickerDialog.inst(cityInfoRepository).show((itemView.context as AppCompatActivity).supportFragmentManager, "ChooseCityFragment")
            V3Utils.newEvent().submit("change_city_cell_click")
        })

        // Each bind adds one more subscription through register. The emitted code itself is
        // ignored, and the label is rebuilt from getCurrentCityName.
        register(cityInfoRepository.subscribeCurrentCityCode().subscribe(Consumer<String> {
            itemView.findViewById<TextView>(R.id.bcu).text = String.format(ResourceUtils.getString(R.string.ckb), cityInfoRepository.getCurrentCityName())
        }))
    }
}

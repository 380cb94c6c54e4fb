/*
 * Binds one recommended dish into a recycler row: it shows the dish name, loads the dish image
 * through FrescoImages, and reports taps on the image to a consumer supplied at bind time.
 */
package com.ss.android.ugc.live.detail.poi.lancet

import android.support.v4.util.Consumer
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.poi.PoiRecommendStruct
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView

class PoiRecommendDishesViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
    private var dishesName: TextView = mView.findViewById(R.id.ajf)
    private var dishImage: HSImageView = mView.findViewById(R.id.au8)

    var consumer: Consumer<Int>? = null

    fun bindContent(data: PoiRecommendStruct, consumer: Consumer<Int>?) {
        this.dishesName.text = data.name
        FrescoImages.load(data.image).into(dishImage)
        // Holders are recycled, so the old listener is cleared first; otherwise a row bound with a
        // null consumer would keep the click handler from the item it showed before.
        dishImage.setOnClickListener(null)
        consumer?.let { itemConsumer ->
            dishImage.setOnClickListener {
                // The position is read when the tap happens, not when the row is bound, so it
                // matches where the holder sits at that moment.
                itemConsumer.accept(position)
            }
        }

    }

}

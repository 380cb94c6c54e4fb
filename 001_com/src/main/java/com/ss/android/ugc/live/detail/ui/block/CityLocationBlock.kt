/*
 * Shows a location tag on a video detail screen. After render, each Media emission is stored, then
 * initializeBlock and initView run. initView prefers the media's location topic: it shows the
 * title, hides the arrow if a setting disables it, logs a show event, and on tap logs a click and
 * opens the topic scheme. Without a topic, and only when the "is_city_revise" data is true, it
 * shows the plain location text with the arrow hidden and no tap handler. If neither case applies,
 * this code shows nothing.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.view.View
import android.widget.TextView

import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.lightblock.LightTagBlock
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.schema.SchemaHelper

import io.reactivex.functions.Consumer

class CityLocationBlock : LightTagBlock() {
    private var mMedia: Media? = null

    override fun getLayoutResource(): Int {
        return R.layout.buh
    }

    override fun getTagType(): Int {
        return 3
    }

    override fun getBlockTag(): String {
        return "DetailCityLocationBlock"
    }

    override fun getBlockType(): BlockType {
        return BlockType.DefaultBlockType
    }

    override fun onBlockReady() {
        super.onBlockReady()
        // waitForRender holds the Media until the block has rendered, so initView can safely use
        // mView; register ties the subscription to the block.
        register(waitForRender(getObservableNotNull(Media::class.java))
                .subscribe(object : Consumer<Media> {
                    override fun accept(media: Media) {
                        this@CityLocationBlock.mMedia = media
                        initializeBlock()
                        initView()
                    }
                }))
    }

    fun initView() {
        mMedia?.let {

            if (it.locationTopic != null) {
                showLocationTopic()
            } else if (getData("is_city_revise", false) as Boolean) {
                initBlock()
            }
        }
    }

    private fun initBlock() {

        mMedia?.let {
            val location = it.location
            // An empty location leaves the tag hidden.
            if (location.length > 0) {

                showTag()

                val city: TextView = mView.findViewById(R.id.ful)
                city.text = location

                val arrow = mView.findViewById<AutoRTLImageView>(R.id.b8k)
                // The plain location has no tap handler, so its arrow is always hidden.
                arrow.visibility = View.GONE
            }
        }

    }

    private fun showLocationTopic() {
        val locationTopic = mMedia?.locationTopic

        locationTopic?.let { b ->
            showTag()

            val city: TextView = mView.findViewById(R.id.ful)
            city.text = b.topicTitle

            // The setting defaults to true, so the arrow stays visible unless the setting turns it
            // off.
            if (!(CITY_LOCATION_RIGHT_ARROW_SHOW_AB.value as Boolean)) {
                val arrow = mView.findViewById<AutoRTLImageView>(R.id.b8k)
                arrow.visibility = View.GONE
            }

            // This runs on every Media emission that has a topic, so re-emissions log the show
            // event again.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_detail")
                    .put("city_name", b.topicTitle)
                    .put("enter_from", getString("enter_from"))
                    .submit("city_aggregation_show")

            // Each call sets a new listener that replaces the old one and captures the current
            // topic for both the event and the scheme.
            mView.setOnClickListener {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
                        .put("city_name", b.topicTitle)
                        .put("enter_from", getString("enter_from"))
                        .submit("city_aggregation_click")
                SchemaHelper.openScheme(mContext, b.schemaUrl, "")
            }
        }
    }


}

/*
 * Shows a bottom banner carousel fed by the data-center key "poi_bottom_banner". onCreate attaches
 * a feed BannerPagerAdapter, built with the POI bottom inflater, to a PoiBannerView, subscribes to
 * the key and then binds the current value. Each later change rebinds. Pausing stops the banner
 * view with stop(true).
 */
package com.ss.android.ugc.live.detail.poi.widget

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.LinearLayout

import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.feed.banner.adapter.BannerPagerAdapter

class PoiBottomBannerWidget: Widget(), Observer<KVData> {
    protected lateinit var bannerView: PoiBannerView
    protected lateinit var bannerAdapter: BannerPagerAdapter
    override fun getLayoutId(): Int {
        return R.layout.bv1
    }

    override fun onCreate() {
        super.onCreate()
        bannerView = containerView.findViewById(R.id.b5h)
        bannerAdapter = BannerPagerAdapter(context, PoiBottomBannerInflater.createPoiBottomBannerInflater(context), "poi_bottom_banner")
        bannerView.adapter = bannerAdapter

        dataCenter.observeForever("poi_bottom_banner", this)
        bindBanners()
    }

    fun bindBanners() {
        // the stored list is handed to setBanner as it is, without naming its element type
        val banners = dataCenter.get("poi_bottom_banner", ArrayList<Nothing>())
        // An absent or empty list hides the b5g container and skips setBanner, so the banner view
        // keeps its earlier content.
        if (banners.isNullOrEmpty()) {
            contentView.findViewById<LinearLayout>(R.id.b5g)
                    .visibility = View.GONE
            return
        }

        contentView.findViewById<LinearLayout>(R.id.b5g).visibility = View.VISIBLE
        bannerView.setBanner(banners)
    }

    override fun onPause() {
        super.onPause()
        bannerView.stop(true)
    }

    override fun onChanged(t: KVData?) {
        // Events with a null key are ignored.
        if (t?.key == null) return
        when (t.key) {
            "poi_bottom_banner" -> bindBanners()
        }
    }
}

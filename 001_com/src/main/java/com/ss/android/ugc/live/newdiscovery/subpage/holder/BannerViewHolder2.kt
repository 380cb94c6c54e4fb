/*
 * Shows a feed item's banners in a full-width row. The constructor builds one BannerPagerAdapter
 * tagged "discover" and attaches it to the BannerView. Each bind then gives the item's banner list
 * to that adapter and resizes the view to match.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.holder

import android.view.View

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.feed.banner.adapter.BannerPagerAdapter
import com.ss.android.ugc.live.search.v2.view.BannerView

class BannerViewHolder2(itemView: View) : BaseViewHolder2<FeedItem>(itemView) {

    var mBannerView: BannerView = itemView.findViewById<BannerView>(R.id.e7z)
    var mBannerAdapter: BannerPagerAdapter

    init {
        mBannerAdapter = BannerPagerAdapter(itemView.context, HolderInflaterHelper.createInflater(itemView.context), "discover")
        mBannerView.setAdapter(mBannerAdapter)
    }

    override fun fullSpan(): Boolean {
        return true
    }

    override fun bind(data: FeedItem?, position: Int) {
        // A null item or a null or empty banner list changes nothing, so the row keeps whatever
        // banners it showed before.
        if (data != null && data.banners != null && !data.banners.isEmpty()) {
            mBannerAdapter.setList(data.banners)
            mBannerView.resize(data.banners)
        }
    }
}

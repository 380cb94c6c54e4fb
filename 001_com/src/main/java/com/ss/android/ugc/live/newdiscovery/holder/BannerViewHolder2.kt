/*
 * Holds a full-width banner row for discovery cards. The adapter is created once in init and feeds
 * a BannerView, and bind hands each card's banner list to both the adapter and the view. A
 * visibility stream plays or stops the banner when a setting allows it. Subscription errors go to
 * ErrorLogConsumer, and the subscription is passed to register.
 */
package com.ss.android.ugc.live.newdiscovery.holder

import android.view.View

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.feed.banner.adapter.BannerPagerAdapter
import com.ss.android.ugc.live.newdiscovery.model.CardData
import com.ss.android.ugc.live.search.v2.view.BannerView
import com.ss.android.ugc.live.setting.SettingKeys

import io.reactivex.Observable
import io.reactivex.functions.Consumer

class BannerViewHolder2(itemView: View, userVisibleEvent: Observable<Boolean>?) :
    BaseViewHolder2<CardData>(itemView) {
    var mBannerView: BannerView
    var mBannerAdapter: BannerPagerAdapter

    override fun fullSpan(): Boolean {
        return true
    }
    override fun bind(cardData: CardData?, position: Int) {
        if (cardData == null) return
        val list = cardData.banner
        // A null card or an empty banner list returns before the adapter is touched, so the
        // previously bound banner stays shown.
        if (list == null || list.isEmpty()) return
        mBannerAdapter.setList(cardData.banner)
        mBannerView.resize(cardData.banner)
    }

    init {
        mBannerView = itemView.findViewById(R.id.e7z)
        mBannerAdapter = BannerPagerAdapter(
            itemView.context,
            createInflater(itemView.context),
            "search_discover"
        )
        mBannerView.setAdapter(mBannerAdapter)
        // Pause or resume the banner as the page visibility changes
        register(userVisibleEvent?.subscribe(Consumer { visible ->
            if (visible as Boolean) {
                // With the setting off, visibility changes have no effect on playback.
                if (SettingKeys.DISCOVERY_BANNER_EVENT_ONRESUME.value) {
                    mBannerView.play()
                }
            } else {
                if (SettingKeys.DISCOVERY_BANNER_EVENT_ONRESUME.value) {
                    mBannerView.stop(true)
                }
            }
        }, ErrorLogConsumer))
    }

}

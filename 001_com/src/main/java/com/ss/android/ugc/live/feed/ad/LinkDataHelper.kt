/*
 * Declares the contract for fetching landing-page ad data for feed items, reading the cached
 * id-to-ad map, removing entries and observing updates.
 */
package com.ss.android.ugc.live.feed.ad

import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.feed.FeedItem
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

interface LinkDataHelper {
    fun fetchLinkDatas(itemList: List<FeedItem>, init: Boolean, enterFrom: String): Disposable?
    fun getLinkDataMap(): Map<String, SSAd>
    fun remove(key: String)
    fun updateEvent(): PublishSubject<Any>
}

/*
 * Keeps an in-memory map from item id to SSAd for feed items that carry an ad link. fetchLinkDatas
 * gathers the qualifying ids and requests them through LinkDataApi. It merges the reply into the
 * map and then emits on the update subject, so observers can re-read the map through
 * getLinkDataMap.
 */
package com.ss.android.ugc.live.feed.ad

import android.text.TextUtils
import com.bytedance.common.utility.Lists
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.rxutils.RxUtils
import com.ss.android.ugc.live.feed.ad.api.LinkDataApi
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * 视频列表的落地页信息
 */
class LinkDataHelperImpl(val linkDataApi: LinkDataApi) : LinkDataHelper {

    private val linkDataMap = HashMap<String, SSAd>()
    private val updateSubject = PublishSubject.create<Any>()

    /**
     * Returns the live map rather than a copy, so callers see later merges and removals.
     */
    override fun getLinkDataMap() = linkDataMap
    fun getUpdateEvent() = updateSubject
    override fun updateEvent() = updateSubject

    /**
     * A null commerce counts as link type 0, so only a Media with a positive adLinkType qualifies.
     */
    private fun hasAdLink(item: Item): Boolean {
        return (item is Media) && (item.commerce?.adLinkType ?: 0) > 0
    }

    override fun remove(key: String) {
        if (linkDataMap.containsKey(key)) {
            linkDataMap.remove(key)
        }
    }

    override fun fetchLinkDatas(itemList: List<FeedItem>, init: Boolean, enterFrom: String): Disposable? {
        if (!Lists.isEmpty(itemList) && !AppConfig2.IS_I18N) {
            var first = true
            // For qualifying ids 11 and 12 the query string becomes "11,12".
            val adString = StringBuilder()
            for (data in itemList) {
                if (hasAdLink(data.item)) {
                    if (!first) {
                        adString.append(',')
                    }
                    first = false
                    adString.append(data.item.id)
                }
            }

            // No request is made, and null is returned, when no item qualifies, when the list is
            // empty or in an I18N build.
            if (!TextUtils.isEmpty(adString.toString()))
                return linkDataApi.getLinkData(enterFrom, adString.toString())
                        .subscribe({
                            // A reply with null data changes nothing and emits no update; a failed
                            // request also emits nothing because IgnoreErrorConsumer discards the
                            // error.
                            val data = it.data ?: return@subscribe
                            data.forEach {
                                linkDataMap.put(it.key, it.value)
                            }
                            updateSubject.onNext(RxUtils.LOCK)
                        }, IgnoreErrorConsumer)
        }
        return null
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // errors are ignored
        }
    }
}

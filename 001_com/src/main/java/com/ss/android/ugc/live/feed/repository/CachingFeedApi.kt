/*
 * Wraps another FeedApi and remembers, per URL, the Extra from each initial feed response, so that
 * a back-navigation request can be answered locally. When an initial request is flagged "key_back"
 * and UrlFeedItemCache already holds items for the URL, no network call is made: those items' ids
 * are removed from repeatCache and a synthetic response is built from the cached items plus the
 * remembered Extra. Load-more responses do not replace the remembered Extra; they copy their
 * paging fields into it in place.
 */
package com.ss.android.ugc.live.feed.repository

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.client.Request
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.feed.api.FeedApi
import com.ss.android.ugc.live.feed.api.FeedQueryMap
import com.ss.android.ugc.live.feed.util.UrlFeedItemCache
import io.reactivex.Observable

/**
 * 用来缓存[Extra]
 */
class CachingFeedApi(val api: FeedApi,
                     val repeatCache: ExtraCache<Long, Int>) : FeedApi {

    /**
     * Latest Extra per URL. It is written by the synchronous execute path and the network branch
     * of feedInitial, read by the back-navigation branch, and mutated in place by feedAfter; the
     * methods' own parameter named map shadows it, hence the explicit this.map.
     */
    val map = mutableMapOf<String, Extra>()

    override fun feedInitialSynchronized(
        url: String,
        map: FeedQueryMap
    ): Call<ListResponse<FeedItem>> {
        val delegate = api.feedInitialSynchronized(url, map)
        // Every member is forwarded to the delegate, and only execute records the Extra; enqueue
        // and the Call returned by clone bypass the recording.
        return object : Call<ListResponse<FeedItem>> {
            override fun clone(): Call<ListResponse<FeedItem>> {
                return delegate.clone()
            }

            override fun isExecuted(): Boolean {
                return delegate.isExecuted
            }

            override fun isCanceled(): Boolean {
                return delegate.isCanceled
            }

            override fun cancel() {
                delegate.cancel()
            }

            override fun request(): Request {
                return delegate.request()
            }

            override fun enqueue(callback: Callback<ListResponse<FeedItem>>) {
                delegate.enqueue(callback)
            }

            override fun execute(): SsResponse<ListResponse<FeedItem>> {
                val response = delegate.execute()
                // Only successful responses are stored, so a failed execute leaves any earlier
                // Extra for the URL in place.
                if (response.isSuccessful) {
                    this@CachingFeedApi.map[url] = response.body().extra
                }
                return response
            }

        }
    }

    override fun feedInitial(url: String, map: FeedQueryMap): Observable<ListResponse<FeedItem>> {
        // The local answer needs both the back flag and a non-empty item cache; otherwise the
        // request goes to the network unchanged.
        if (map.reqFrom == "key_back"
            && UrlFeedItemCache.get(url)
            .isNotEmpty()
        ) {
            evictRepeatItems(url)
            // Rewrites reqFrom on the caller's own query map object, so the caller sees the new
            // value after this returns.
            map.reqFrom("android_back_btn")
            val ret = ListResponse<FeedItem>()
            ret.statusCode = 0
            ret.data = UrlFeedItemCache.get(url)
            // If no Extra was ever recorded for this URL, the synthetic response carries null
            // here.
            ret.extra = this.map[url]
            return Observable.just(ret)
        }
        return api.feedInitial(url, map).doOnNext { listResponse ->
            this.map[url] = listResponse.extra
        }
    }

    override fun feedAfter(url: String, map: FeedQueryMap): Observable<ListResponse<FeedItem>> {
        // A response with a null Extra, or a URL with no remembered Extra, changes nothing.
        // Because the stored object is edited rather than replaced, any response that already
        // handed it out sees the new values.
        return api.feedAfter(url, map).doOnNext {
            val extraNew = it.extra
            if (extraNew != null) {
                this.map[url]?.let { pastExtra ->
                    pastExtra.cost = extraNew.cost
                    pastExtra.maxTime = extraNew.maxTime
                    pastExtra.minTime = extraNew.minTime
                    pastExtra.now = extraNew.now
                    pastExtra.logPb = extraNew.logPb
                    // Forced to true whatever the new page reports.
                    pastExtra.hasMore = true
                }
            }
        }
    }


    /**
     * Removes the cached items' ids from repeatCache before they are shown again.
     */
    private fun evictRepeatItems(url: String) {
        UrlFeedItemCache.get(url).map { it.item }.forEach {
            repeatCache.delete(it.id)
        }
    }

}

/*
 * Wraps a FeedApi so that the first page of a profile feed can be fetched early and reused.
 * preloadFeedInitial runs only when the data preload setting enables prefetch on click. It builds
 * the profile URL and a first-page query, hashes the two into a key, and hands the request to
 * DataPreloader. Later, feedInitial rebuilds a key from its own arguments and returns the stored
 * result if there is one; otherwise it calls the wrapped API. feedAfter and
 * feedInitialSynchronized pass straight through, and a hit needs both query builders to produce
 * the same key.
 */
package com.ss.android.ugc.live.detail.preprofile

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Url
import com.ss.android.permission.PermissionUtils
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.setting.DataPreloadConfig
import com.ss.android.ugc.live.feed.api.FeedApi
import com.ss.android.ugc.live.feed.api.FeedQueryMap
import com.ss.android.ugc.live.preload.DataPreloader
import com.ss.android.ugc.live.setting.SettingKeys2
import io.reactivex.Observable

class ProfilePreloaderImpl(
        private val api: FeedApi,
        private val minorControlService: MinorStatusManager,
        private val dataPreloader: DataPreloader
) : ProfilePreloader, FeedApi {
    /**
     * Read once when the object is built, so later setting changes are not seen here; a null
     * config means preloading never starts.
     */
    val config: DataPreloadConfig? = SettingKeys2.DATA_PRELOAD_CONFIG.value

    @GET
    override fun feedAfter(@Url url: String?, @QueryMap map: FeedQueryMap?): Observable<ListResponse<FeedItem>> {
        return api.feedAfter(url, map)
    }

    @GET
    override fun feedInitialSynchronized(@Url url: String?, @QueryMap map: FeedQueryMap?): Call<ListResponse<FeedItem>> {
        return api.feedInitialSynchronized(url, map)
    }

    override fun feedInitial(url: String, map: FeedQueryMap): Observable<ListResponse<FeedItem>> {
        //预加载的数据不为null时使用预加载的数据，否则直接请求
        val queryMap = FeedQueryMap.withCount(map.count)
                .minTime(map.minTime)
                .offset(map.offset)
                .reqFrom("feed_preload")
                .minorControlStatus(map.minorControlStatus)
        // The key uses a copy tagged "feed_preload", which is how preloadFeedInitial stored it; on
        // a miss the caller's original map, not the copy, goes to the network.
        val result = dataPreloader.getPreloadData<ListResponse<FeedItem>>(PermissionUtils.hashCodeGeneric(url, queryMap))
        return result ?: api.feedInitial(url, map)
    }

    override fun preloadFeedInitial(userId: Long, encryptedId: String?) {
        if (config?.profileVideoPrefetchWhenClick == true) {
            val url = PreProfileRepository.getProfileUrl(userId, encryptedId)
            // Count 20 with min time 0 and offset 0 asks for the first page; the minor control
            // status is 1 when the minor mode is open, else 0.
            val query = FeedQueryMap.withCount(20).minTime(0).offset(0)
                    .reqFrom("feed_preload")
                    .diffStream(null)
                    .hbInfo(null)
                    .gAid(null)
                    .adUserAgent(null)
                    .minorControlStatus(if (minorControlService.currentStatusOpen()) 1 else 0)
                    .lastAdItems(null)
            val preloadKey = PermissionUtils.hashCodeGeneric(url, query)
            val httpCall = api.feedInitial(url, query)
            // The Observable is handed over under the key, and the preloader decides when to run
            // it.
            dataPreloader.preload(preloadKey, httpCall)
        }
    }
}

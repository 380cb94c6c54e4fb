/*
 * Wraps a FeedApi so the first feed page can be answered from a record stored in preferences, and
 * refreshes that record in the background. A request's URL and reqFrom select a
 * FeedCacheUrlConfig. checkAndGetCache reads the stored record and consumes it by resetting its
 * timestamp. tryRefresh fetches a new page, preloads covers and videos, persists the page through
 * updateCache and publishes it on a BehaviorSubject kept in the cache map. getCache and
 * CachedCall.execute hand out a cached page and then schedule another tryRefresh after the
 * config's delay. feedAfter and onDataGet keep a per-URL queue of recent item ids that is sent as
 * front ids on later pages.
 */
package com.ss.android.ugc.live.feed.repository

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.client.Response
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.idsToString
import com.ss.android.ugc.core.utils.toObservable
import com.ss.android.ugc.live.detail.click.LotteryEggTracker
import com.ss.android.ugc.live.feed.ad.LastAdItemHelper
import com.ss.android.ugc.live.feed.api.FeedApi
import com.ss.android.ugc.live.feed.api.FeedCacheRemarkApi
import com.ss.android.ugc.live.feed.api.FeedQueryMap
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi
import com.ss.android.ugc.live.feed.util.LimitedQueue
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * FeedApi wrapper that serves the first feed page from a persisted cache
 * and refreshes that cache in the background.
 */

class CachedFeedRepository(val feedApi: FeedApi, val preloadService: IPreloadService

    , val markUnReadApi: MarkUnReadApi
    , val feedCacheRemarkApi: FeedCacheRemarkApi
) : FeedApi, FeedRepositoryApi {

    /**
     * One subject per config. An entry without a value means a refresh is in flight, and
     * tryRefresh starts only when no entry exists. Entries are removed on refresh error or when
     * getCache hands them out.
     */
    @JvmField
    val cache: MutableMap<FeedCacheUrlConfig, BehaviorSubject<FeedCacheRecord>> =
        ConcurrentHashMap()
    /**
     * Pending delayed-refresh timers set by RefreshScheduleConsumer, disposed by getCache before
     * it forces a refresh.
     */
    @JvmField
    val disposableMap = ConcurrentHashMap<FeedCacheUrlConfig, Disposable>()
    /**
     * Keyed by the raw URL string, not by config, so every reqFrom on one URL shares a queue.
     */
    private val frontIdsByUrl = ConcurrentHashMap<String, LimitedQueue<Long>>()

    /**
     * A timestamp that was never written reads as -1, and -1 is also written to mark a record as
     * consumed or expired.
     */
    fun getMainSpLastCacheTimeProperty(s: String): PreferenceItem<Long> {
        return PreferenceItem(s, -1L)
    }

    // 每个url最近返回的item id队列
    private fun getFrontIds(s: String): LimitedQueue<Long> {
        // putIfAbsent keeps racing callers on one queue: if another thread inserted first, its
        // queue is returned and newQueue is dropped.
        var queue = frontIdsByUrl[s]
        if (queue == null) {
            val newQueue = LimitedQueue<Long>(12)
            queue = frontIdsByUrl.putIfAbsent(s, newQueue) ?: newQueue
        }
        return queue
    }

    /*
       把SP中记录的缓存时间重置为-1，使缓存失效
     */
    fun clearCache(e: FeedCacheUrlConfig){
        // Only the timestamp is reset and the JSON stays in feed_cache_sp. checkAndGetCache reads
        // the JSON only when isValidTime accepts the stored time.
        val v = -1L
        val key = getSPPrefix(e.url, e.reqFrom) + "_data"
        getMainSpLastCacheTimeProperty(key).value = v
    }

    fun preload(response: ListResponse<FeedItem>) {
        preloadCovers(response)
        preloadVideos(response)
    }

    private fun preloadCovers(response: ListResponse<FeedItem>) {
        // Height over width, for example 400 and 300 give about 1.333. When IS_I18N is set or
        // either dimension is not positive, the ratio is 0F.
        val ratio = response.extra?.takeIf {
            !AppConfig2.IS_I18N
            && it.normalCellHeight > 0
            && it.normalCellWidth > 0
        }?.let {
            it.normalCellHeight * 1F / it.normalCellWidth
        } ?: 0F

        val covers = mutableListOf<ImageModel>()
        // Only the first four playable items are handled, and each gets normalCoverScale even when
        // it has no cover model.
        response.data?.filter { it?.item is IPlayable }?.take(4)?.forEach { feedItem ->
            (feedItem?.item as IPlayable).videoModel?.coverModel?.let { covers.add(it) }
            feedItem.item.normalCoverScale = ratio
        }
        covers.forEach {
            FrescoImages.preload(null, it)
        }
    }

    private fun preloadVideos(response: ListResponse<FeedItem>) {
        // Uses the same four-playable-item limit as the cover preload, so covers and videos cover
        // the same items.
        response.data?.filter { it?.item is IPlayable }?.map { it.item as IPlayable }
            ?.take(4)?.forEach {
            preloadService.preloadFeed(it)
        }
    }

    /*
        检查当前Url有相关的缓存
        并且如果过期了要清空缓存
   */

    fun checkAndGetCache(e1: FeedCacheUrlConfig): FeedCacheRecord? {
        // The JSON is read from the feed_cache_sp store under the same key that holds the
        // timestamp.
        val key = getSPPrefix(e1.url, e1.reqFrom) + "_data"
        val time = getMainSpLastCacheTimeProperty(key).value
        val isUsable = e1.isValidTime(time)
        return if (isUsable) {
            val data = PreferenceItem("feed_cache_sp", key, "").value
            // The finally block resets the timestamp whether or not parsing succeeds, so a stored
            // record is handed out at most once. A parse failure yields null.
            try {
                GraphProvider.combinationGraph().gson().fromJson(data, FeedCacheRecord::class.java)
            } catch (exp: Exception) {
                null
            } finally {
                clearCache(e1)
            }
        } else {
            // Only a positive stored time is reported as Disable and reset. -1 or 0 returns null
            // silently.
            if (time > 0) { // 有时间，且过期
                monitorCacheStatus(FeedCacheStatus.Disable, time, e1)
                getMainSpLastCacheTimeProperty(key).value = -1L
            }
            null
        }
    }
    /*
       缓存被disable之后的处理
     */
    private fun uploadUnRead(e: FeedCacheUrlConfig) {
        // Returns early when there is no subject, when the subject has no value yet because a
        // refresh is in flight, or when the response or data is missing.
        val subject = cache[e]?: return
        val cacheRecord = subject.value ?: return
        val response = cacheRecord.response?: return
        val data = response.data ?: return
        val ids = data.filter { it.item != null }.map { it.item.id }
        val text = ids.idsToString(prefix = "[", postfix = "]") ?: return
        markUnReadApi.uploadUnReadMedia("video", text).subscribeOn(
            Schedulers.io()
        ).exec()
    }

    /*
        remark Feed
        ★① 用feedQueryMap修改cacheItem
        ★② 把所有的data都放进去
     */
    private fun remarkFeed(e: FeedCacheUrlConfig) {
        val cache = cache[e] ?: return
        val cacheRecord = cache.value ?: return
        val dataList = cacheRecord.response.data ?: return
        // Builds a JSON-like array string. For example, item id 11 with type 3 gives [{"id": 11  ,
        // "type": 3}], and entries with null items are skipped.
        val ids = dataList
                .filter { it.item != null }
                .map { Pair(it.item.id, it.type) }
                .joinToString(",", "[", "]") { "{\"id\": ${it.first}  , \"type\": ${it.second}}" }
        // The stored query map is copied into a new FeedQueryMap, so the cached record's map is
        // not modified.
        val requestMap = FeedQueryMap().also {
            it.putAll(cacheRecord.feedQueryMap)
            it.cacheItems(ids)
        }
        // When extra is null, reqId is called with null.
        cacheRecord.response.extra.let { requestMap.reqId(it?.reqId) }
        feedCacheRemarkApi.remarkFeed(requestMap).subscribeOn(Schedulers.io()).exec()
    }

    /**
     * Records request intervals before delegating. The returned call consults the cache only when
     * execute runs.
     */
    override fun feedInitialSynchronized(url: String, map: FeedQueryMap): Call<ListResponse<FeedItem>> {
        monitorInterval(url, map)
        val call = feedApi.feedInitialSynchronized(url, map)
        return CachedCall(url, map, call)
    }

    /**
     * Delegates every Call member to the wrapped call except execute.
     */
    inner class CachedCall(private val url: String,
                           private val map: FeedQueryMap,
                           private val call: Call<ListResponse<FeedItem>>)
        : Call<ListResponse<FeedItem>> by call {

        override fun execute(): SsResponse<ListResponse<FeedItem>> {
            // Falls back to the network call when no config matches, no stored record is usable,
            // or checkCacheDisable returns true.
            val cacheConfig1 = getCacheConfig(url, map)
            val response: SsResponse<ListResponse<FeedItem>>? = cacheConfig1?.let {
               val cacheForE = checkAndGetCache(it)
                if (cacheForE != null) {
                    if(checkCacheDisable(url, map, cacheForE, cacheConfig1)) null else {
                        val response = cacheForE.response
                        // A synthetic 200 response with empty URL and reason, no headers and no
                        // body, wrapping the cached list.
                        SsResponse.success(response, Response("", 200, "", emptyList<Header>(), null))
                    }
                } else { null }
            }
            val realResponse = response ?:  call.execute()
            // A refresh is scheduled after every execute that has a config, whether the page came
            // from cache or network. This timer is not kept in disposableMap.
            getCacheConfig(url, map)?.let { cacheConfig ->
                Observable.timer(cacheConfig.delayBySec, TimeUnit.SECONDS).exec {
                    tryRefresh(url, map, cacheConfig)
                }
            }
            return realResponse
        }
    }

    /**
     * For example, url "/feed" and reqFrom "pull" give "/feed_pull". Callers append "_data" or
     * "_interval".
     */
    fun getSPPrefix(url: String, reqFrom: String): String{
        return "${url}_${reqFrom}"
    }
    override fun feedAfter(url: String, map: FeedQueryMap): Observable<ListResponse<FeedItem>> {
        // The queue is copied into an ArrayList before conversion, so later adds from onDataGet
        // don't change this string.
        val frontIds = ArrayList(getFrontIds(url)).idsToString()
        return feedApi.feedAfter(url, map.frontIds(frontIds, false))
            .doOnNext { onDataGet(url, it) }
    }

    override fun feedInitial(url: String, map: FeedQueryMap): Observable<ListResponse<FeedItem>> {
        monitorInterval(url, map)
        // Pages served from cache also go through onDataGet, so their ids join the front-id queue.
        return (getCache(url, map)
            ?: feedApi.feedInitial(url, map)).doOnNext {
                onDataGet(url, it)
            }
    }

    /**
     * 在io线程把缓存内容和缓存时间写入SP
     */
    fun updateCache(e: FeedCacheUrlConfig, c: FeedCacheRecord) {
        // Wrapping the record in an Observable only moves the write to the io thread. The JSON is
        // written first, then the timestamp.
        c.toObservable().subscribeOn(Schedulers.io()).exec(UpdateCacheConsumer{
            val key = getSPPrefix(e.url, e.reqFrom) + "_data"
            val data =  GraphProvider.combinationGraph().gson().toJson((c))
            PreferenceItem("feed_cache_sp", key, "").value = data
            getMainSpLastCacheTimeProperty(key).value = c.cacheTime
        })
    }

    /*
       取出当前url对应的缓存：
       * 内存中没有时从SP读取
       * 缓存不可用时丢弃并重新刷新
       * 取出后从内存中移除，使用后清空SP时间，并在延时后再次刷新
     */
    override fun getCache(
        url: String,
        map: FeedQueryMap
    ): Observable<ListResponse<FeedItem>>? {
        val cacheConfig = getCacheConfig(url, map)

        cacheConfig?:return null
        // The stored record is loaded only when no in-memory entry exists, including an entry
        // whose refresh is still in flight.
        if (!cache.containsKey(cacheConfig)) {
            val cacheRecord: FeedCacheRecord? = checkAndGetCache(cacheConfig)
            if (cacheRecord != null) {
                cache[cacheConfig] = BehaviorSubject.createDefault(cacheRecord)
            }
        }

        // A forced refresh replaces the entry with the new in-flight subject, which the next
        // statement removes and returns. The caller then waits for the network page. An in-flight
        // subject with no value also counts as disable here, so it is dropped and a second refresh
        // starts.
        if (shouldRefresh(url, map, cacheConfig)) {
            disposableMap.remove(cacheConfig)?.dispose()
            cache.remove(cacheConfig)
            tryRefresh(url, map, cacheConfig)
        }

        // Removing the entry gives the subject to a single caller. Each emission resets the stored
        // timestamp, maps to the response, then schedules a delayed refresh. A refresh error
        // reaches this subscriber.
        return cache.remove(cacheConfig)
            ?.doOnNext(ClearCacheConsumer(cacheConfig, this, url, map))
            ?.map(ResponseExtractor)
            ?.doOnNext(RefreshScheduleConsumer(cacheConfig, this, url, map))
    }

    /**
     * Takes the first config whose url is a prefix of the request URL and whose reqFrom matches
     * exactly. For example, config url "/feed" matches "/feed/v2". Returns null when there is no
     * config list or no match.
     */
    fun getCacheConfig(s: String, map: FeedQueryMap): FeedCacheUrlConfig? {
        return FEED_REFRESH_CACHE_CONFIG.value
            ?.firstOrNull { s.startsWith(it.url) && map.reqFrom == it.reqFrom }
    }

    /**
     * Adds the id of each non-null item in list order.
     */
    fun onDataGet(url: String, data: ListResponse<FeedItem>) {
        data.data.filter { it.item != null }.forEach {
            getFrontIds(url).add(it.item.id)
        }
    }

    private fun monitorInterval(s: String, m: FeedQueryMap) {
        // The time is taken on the calling thread before the work moves to the io thread.
        val time = System.currentTimeMillis()
        s.toObservable()
            .subscribeOn(Schedulers.io()).exec(MonitorIntervalConsumer{
                val key1 = s + "_interval"
                // A missing reqFrom becomes an empty string, so the second key is url + "_" +
                // "_interval".
                val type = m.reqFrom ?: ""
                val key2 = getSPPrefix(s, type) + "_interval"
                val item1 = PreferenceItem(key1, -1L)
                val item2 = PreferenceItem(key2, -1L)
                val lastTime1 = item1.value
                val lastTime2 = item2.value
                // Logs only when neither previous stamp is -1 and both intervals are positive.
                // Both stamps are overwritten with the current time in every case.
                if ((lastTime1 == null || lastTime1 != -1L) && (lastTime2 == null || lastTime2 != -1L)) {
                    val interval1 = time - lastTime1
                    val interval2 = time - lastTime2
                    if (interval1 > 0 && interval2 > 0) {
                        val params = JSONObject()
                        params.put("url_interval", interval1)
                        params.put("url_req_from_interval", interval2)
                        params.put("url_req_from", m.reqFrom)
                        params.put("url", s)
                        MonitorManager.monitorCommonLog(
                            "hotsoon_feed_cache",
                            "hotsoon_feed_cache_interval", params
                        )
                    }
                }
                item1.value = time
                item2.value = time
            }
        )
    }

    /**
     * 上报缓存状态及缓存时长
     */
    private fun monitorCacheStatus(status: FeedCacheStatus, cacheTime: Long, e1: FeedCacheUrlConfig) {
        val params = JSONObject()
        params.put("url_req_from", e1.reqFrom)
        params.put("url", e1.url)
        // cache_time is the record's age in milliseconds at the time of the report.
        params.put("cache_time", System.currentTimeMillis() - cacheTime)
        MonitorManager.monitorStatusRate(
            "hotsoon_feed_cache_success_rate",
            status.value, params
        )
    }

    /*
       刷新
     */

    fun tryRefresh(
        url: String,
        map: FeedQueryMap,
        d: FeedCacheUrlConfig
    ) {
        if (cache[d] == null) {
            val subject: BehaviorSubject<FeedCacheRecord> = BehaviorSubject.create()
            cache[d] = subject

            // Adjusts the caller's map in place before the fetch, and FeedCacheRecord keeps the
            // adjusted map.
            map.refreshForCache(1)
                .lastAdItems(LastAdItemHelper.getInfo(1))
                .nViewed(LotteryEggTracker.getViewedItemCount())
                .nSkipped(LotteryEggTracker.getSkippedItemCount())
                .secsVideoWatching(LotteryEggTracker.getSecsVideoWatched())

            feedApi.feedInitial(url, map).subscribeOn(Schedulers.io())
                .doOnNext { preload(it) }
                .subscribe({

                    // On success, the page is persisted and then emitted. The subject stays in
                    // cache holding the record, so the next getCache can serve it.
                    val cacheRecord = FeedCacheRecord(it, url, map)
                    updateCache(d, cacheRecord)
                    subject.onNext(cacheRecord)
                }, {
                    // On error, the entry is removed so a later tryRefresh can start again, and
                    // the error is passed to subscribers.
                    cache.remove(d)
                    subject.onError(it)
                })
        }
    }

    private fun shouldRefresh(
        s: String,
        map: FeedQueryMap,
        e: FeedCacheUrlConfig
    ): Boolean {
        // checkCacheDisable has side effects, so this check reports metrics and may send a remark
        // or an unread upload.
        return !cache.containsKey(e) || this.checkCacheDisable(s, map, cache[e]?.value, e)
    }

    /**
     * false 不需要刷新
     */
    fun checkCacheDisable(
        s: String,
        map: FeedQueryMap,
        c: FeedCacheRecord?,
        e: FeedCacheUrlConfig
    ): Boolean {
        // Usable and ReUsable keep the cache, and ReUsable also re-marks the cached items. Disable
        // uploads the cached ids as unread. A null record or status means a refresh is needed.
        return when (c?.getCacheStatus(map)) {
            FeedCacheStatus.Usable -> {
                monitorCacheStatus(FeedCacheStatus.Usable, c.cacheTime, e)
                false
            }
            FeedCacheStatus.ReUsable -> {
                monitorCacheStatus(FeedCacheStatus.ReUsable, c.cacheTime, e)
                remarkFeed(e)
                false
            }
            FeedCacheStatus.Disable -> {
                uploadUnRead(e)
                monitorCacheStatus(FeedCacheStatus.Disable, c.cacheTime, e)
                true
            }
            null -> true
        }
    }
}

/**
 * Adapts a lambda to the Function1 taking a record that exec expects. The record value itself is
 * ignored.
 */
private class UpdateCacheConsumer(val update: () -> Unit) : Function1<FeedCacheRecord, Unit> {
    override fun invoke(p1: FeedCacheRecord) {
        update()
    }
}

/**
 * Adapts a lambda to the Function1 taking a string that exec expects. The string is only the
 * trigger.
 */
private class MonitorIntervalConsumer(val monitorInterval: () -> Unit) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // call at io thread
        monitorInterval()
    }
}

/**
 * A stateless singleton map step that unwraps a cached record to its list response.
 */
private object ResponseExtractor : Function<FeedCacheRecord, ListResponse<FeedItem>> {
    override fun apply(record: FeedCacheRecord): ListResponse<FeedItem> {
        return record.response
    }
}

/**
 * Runs on each emission of a handed-out cache subject and arms one delayed refresh per config.
 */
private class RefreshScheduleConsumer(val cacheConfig: FeedCacheUrlConfig, val repository: CachedFeedRepository, val url: String, val map: FeedQueryMap) : Consumer<ListResponse<FeedItem>>{
    override fun accept(p0: ListResponse<FeedItem>?) {
        // 按配置的延时安排一次刷新
        val timerObservable = Observable.timer(cacheConfig.delayBySec, TimeUnit.SECONDS)
        val disposable: Disposable = timerObservable.exec {
            // The entry is removed before refreshing, so disposableMap only holds timers that have
            // not yet fired.
            repository.disposableMap.remove(cacheConfig)
            repository.tryRefresh(url, map, cacheConfig)
        }
        repository.disposableMap[cacheConfig] = disposable
    }
}

private class ClearCacheConsumer(val cacheConfig: FeedCacheUrlConfig, val repository: CachedFeedRepository, val url: String, val map: FeedQueryMap) : Consumer<FeedCacheRecord> {
    override fun accept(record: FeedCacheRecord) {
        // Resets the stored timestamp once the cached record is emitted, so the persisted copy is
        // not served again.
        repository.clearCache(cacheConfig)
    }
}

/*
 * Runs the prefetch engine. applyConfig stores the setup and loads the config texts into a rule
 * matcher and a map of api templates. prefetch and prefetchWithScheme look up the api names that a
 * page path or occasion matches, fill each template with variables, and start its request into a
 * shared cache entry. get answers a page from a fresh entry, queues it on an entry still in
 * flight, or sends the request itself. The cache and each entry's fields are read and written only
 * while holding the cache's lock, and page callbacks run outside that lock.
 */
package com.bytedance.ies.prefetch

import android.net.Uri
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.SortedMap
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Engine behind PrefetchProcessor.
 *
 * A config file is JSON:
 * `{"rules": {"<page path or occasion>": [{"apis": ["name", ...], "conditions": ["cond", ...]}]},
 *   "apis": {"name": {"url": ..., "method": "GET"|"POST", "params": {...}, "data": {...},
 *   "headers": {...}, "expire": ms}}}`.
 * In an api entry, `${key}` is replaced by the prefetch variable (or page query parameter) key.
 * Answers are kept in an LRU cache of cacheCapacity entries until they expire; a page's get()
 * takes a cached answer, joins a prefetch still in flight, or else goes to the network.
 */
internal object PrefetchEngine : PrefetchProcessor {

    /**
     * One entry per cacheKey, created by startPrefetch before its request starts; finish sets
     * done, response and doneAt, and waiters holds the get() callers that arrived while the
     * request was in flight.
     */
    private class CacheEntry(val request: PrefetchRequest) {
        var done = false
        var response: PrefetchHttpClient.HttpResponse2? = null
        var doneAt = 0L
        val waiters = mutableListOf<PrefetchOptions>()

        /**
         * Usable while no more than expire ms have passed since finish: with expire 60000 and
         * doneAt 1000, now 61000 is fresh and 61001 is not; a failed entry has a null response, so
         * it is never fresh.
         */
        fun fresh(now: Long) = done && response != null && now - doneAt <= request.expire
    }

    /**
     * Null until applyConfig runs; prefetch calls return early and request() fails while no
     * network executor is set.
     */
    @Volatile
    private var env: PrefetchEnvConfig? = null
    /**
     * matcher and apis are replaced as whole objects by updateConfig, so a concurrent reader sees
     * either the old set or the new one, never a half-built one.
     */
    @Volatile
    private var matcher = PrefetchRuleMatcher()
    @Volatile
    private var apis: Map<String, JSONObject> = emptyMap()
    private val conditions = ConcurrentHashMap<String, () -> Boolean>()
    /**
     * The third constructor argument true puts the map in access order, so each cache[key] read
     * moves that key to the newest end, and removeEldestEntry drops the least recently used entry
     * once size exceeds the capacity (32 until a setup is applied). With capacity 2: put A, put B,
     * read A, put C evicts B. Because reads reorder the map, every access is synchronized on it.
     */
    private val cache = object : LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CacheEntry>?): Boolean {
            return size > (env?.cacheCapacity ?: 32)
        }
    }

    /**
     * The logger is installed first so that config-loading logs reach the new sink, and env is set
     * before updateConfig so that its monitor calls use the new monitor. Without a config
     * provider, the rules and apis are cleared.
     */
    fun applyConfig(config: PrefetchEnvConfig) {
        config.logger?.let { PrefetchLogger.logger = it }
        env = config
        updateConfig(config.configProvider?.getConfigString() ?: emptyList())
    }

    fun registerCondition(condition: String, predicate: () -> Boolean) {
        conditions[condition] = predicate
    }

    /**
     * An unregistered condition counts as false.
     */
    fun conditionHolds(condition: String): Boolean = conditions[condition]?.invoke() ?: false

    /**
     * Builds a fresh matcher and api map from all the texts, then swaps them in together at the
     * end; calling with an empty list leaves no rules and no apis.
     */
    override fun updateConfig(configs: List<String>) {
        val newMatcher = PrefetchRuleMatcher()
        val newApis = mutableMapOf<String, JSONObject>()
        for (text in configs) {
            try {
                val json = JSONObject(text)
                json.optJSONObject("rules")?.let { rules ->
                    rules.keys().forEach { key ->
                        val list = (newMatcher.rules[key] ?: emptyList()).toMutableList()
                        rules.optJSONArray(key)?.let { array ->
                            for (i in 0 until array.length()) {
                                array.optJSONObject(i)?.let { list.add(PrefetchRule.fromJSONObject(it)) }
                            }
                        }
                        newMatcher.rules[key] = list
                    }
                }
                json.optJSONObject("apis")?.let { apiJson ->
                    apiJson.keys().forEach { name -> apiJson.optJSONObject(name)?.let { newApis[name] = it } }
                }
                // Reported once per file: state 0 when the file loaded, and 1 with the message
                // when its parsing threw.
                env?.monitor?.monitorLoadConfigState("prefetch_config", 0, 0, null)
            } catch (e: Exception) {
                PrefetchLogger.e("load config failed", e)
                env?.monitor?.monitorLoadConfigState("prefetch_config", 1, -1, e.message)
            }
        }
        matcher = newMatcher
        apis = newApis
        PrefetchLogger.i("config loaded: ${newMatcher.rules.size} rules, ${newApis.size} apis")
    }

    /**
     * Variables start from the converted url's query parameters, and entries of the given map
     * override query parameters with the same key. The url is matched as a path with no occasion.
     */
    override fun prefetchWithScheme(scheme: String?, variable: SortedMap<String, String>?) {
        if (!PrefetchSwitch.isEnabled || env == null || scheme.isNullOrEmpty()) {
            return
        }
        val url = convert(scheme)
        val variables = TreeMap<String, String>()
        try {
            val uri = Uri.parse(url)
            uri.queryParameterNames.forEach { name -> uri.getQueryParameter(name)?.let { variables[name] = it } }
        } catch (e: Exception) {
            // An unparsable url has no query variables.
        }
        // putAll after the query parsing is what makes the caller's variables win over query
        // parameters.
        variable?.let { variables.putAll(it) }
        matcher.getApiListWithPathParam(null, url).first.forEach { startPrefetch(it, variables) }
    }

    /**
     * The occasion is used both as occasion and as lookup key, and no query is parsed from it.
     */
    override fun prefetch(occasion: String?, variable: SortedMap<String, String>?) {
        if (!PrefetchSwitch.isEnabled || env == null || occasion.isNullOrEmpty()) {
            return
        }
        val variables = TreeMap<String, String>()
        variable?.let { variables.putAll(it) }
        matcher.getApiListWithPathParam(occasion, occasion).first.forEach { startPrefetch(it, variables) }
    }

    override fun prefetch(pageUrl: String?) {
        prefetchWithScheme(pageUrl, null)
    }

    /**
     * Returns CACHED after calling onSucceed with the stored answer, PENDING after queuing the
     * callback on an entry still in flight (startPrefetch's task answers it later), or FALLBACK
     * after sending the request directly. A done but stale entry is removed here so that the
     * network answer is used instead. While the switch is off, the cache is skipped entirely.
     */
    override fun get(prefetchRequest: PrefetchRequest, prefetchOptions: PrefetchOptions): PrefetchResult? {
        val start = System.currentTimeMillis()
        if (PrefetchSwitch.isEnabled && env != null) {
            var cached: PrefetchHttpClient.HttpResponse2? = null
            synchronized(cache) {
                val entry = cache[prefetchRequest.cacheKey]
                if (entry != null) {
                    when {
                        entry.fresh(start) -> cached = entry.response
                        !entry.done -> {
                            entry.waiters.add(prefetchOptions)
                            return PrefetchResult(HitState.PENDING)
                        }
                        else -> cache.remove(prefetchRequest.cacheKey)
                    }
                }
            }
            // The cached answer is delivered after the lock is released, so page code never runs
            // while holding it.
            cached?.let {
                PrefetchLogger.d("cache hit: ${prefetchRequest.url}")
                env?.monitor?.monitorFetchDataStatus(prefetchRequest.url, 0, 0, HitState.CACHED)
                prefetchOptions.onSucceed(copy(it, HitState.CACHED))
                return PrefetchResult(HitState.CACHED)
            }
        }
        // The network fallback answers only this caller; its response is not stored in the cache.
        request(prefetchRequest, object : PrefetchHttpClient.RequestCallback {
            override fun onRequestFailed(throwable: Throwable?) {
                env?.monitor?.monitorFetchDataStatus(prefetchRequest.url, System.currentTimeMillis() - start, 1, HitState.FALLBACK)
                prefetchOptions.onFailed(throwable ?: IllegalStateException("request failed"))
            }

            override fun onRequestSucceed(response: PrefetchHttpClient.HttpResponse2) {
                env?.monitor?.monitorFetchDataStatus(prefetchRequest.url, System.currentTimeMillis() - start, 0, HitState.FALLBACK)
                prefetchOptions.onSucceed(copy(response, HitState.FALLBACK))
            }
        })
        return PrefetchResult(HitState.FALLBACK)
    }

    /**
     * Null arguments return null; otherwise it always goes to the network, never touching the
     * cache or the monitor.
     */
    override fun getSkipCache(prefetchRequest: PrefetchRequest?, prefetchOptions: PrefetchOptions?): PrefetchResult? {
        if (prefetchRequest == null || prefetchOptions == null) {
            return null
        }
        request(prefetchRequest, object : PrefetchHttpClient.RequestCallback {
            override fun onRequestFailed(throwable: Throwable?) {
                prefetchOptions.onFailed(throwable ?: IllegalStateException("request failed"))
            }

            override fun onRequestSucceed(response: PrefetchHttpClient.HttpResponse2) {
                prefetchOptions.onSucceed(copy(response, HitState.FALLBACK))
            }
        })
        return PrefetchResult(HitState.FALLBACK)
    }

    /**
     * The first adapter whose shouldConvert is true decides the result; an adapter that throws is
     * logged and the next one is tried. toList() iterates a snapshot, because the configured list
     * is held by reference.
     */
    private fun convert(url: String): String {
        val adapters = env?.urlAdapterList ?: return url
        for (adapter in adapters.toList()) {
            try {
                if (adapter.shouldConvert(url)) {
                    return adapter.convert(url)
                }
            } catch (e: Exception) {
                PrefetchLogger.w("url adapter failed", e)
            }
        }
        return url
    }

    private fun startPrefetch(apiName: String, variables: Map<String, String>) {
        val template = apis[apiName] ?: run {
            PrefetchLogger.w("no api named $apiName")
            return
        }
        val request = try {
            var text = template.toString()
            variables.forEach { (key, value) ->
                // Quoted and unquoted again, so the value is escaped for the JSON string it lands in.
                val escaped = JSONObject.quote(value).let { it.substring(1, it.length - 1) }
                text = text.replace("\${$key}", escaped)
            }
            PrefetchRequest.fromJSONObject(JSONObject(text))
        } catch (e: Exception) {
            PrefetchLogger.e("bad api $apiName", e)
            return
        }
        if (request.url.isEmpty()) {
            return
        }
        val entry = CacheEntry(request)
        val now = System.currentTimeMillis()
        // Skips the request when an entry for the same key is in flight or still fresh; otherwise
        // the new entry replaces a stale one. The entry is stored before the request starts, so a
        // get() arriving meanwhile joins it as a waiter.
        synchronized(cache) {
            val existing = cache[request.cacheKey]
            if (existing != null && (!existing.done || existing.fresh(now))) {
                return
            }
            cache[request.cacheKey] = entry
        }
        env?.monitor?.monitorCacheSize(cacheSize().toLong())
        PrefetchLogger.d("prefetch $apiName: ${request.url}")
        // Both outcomes mark the entry through finish and only then notify the waiters, outside
        // the lock. A successful response stays on the entry for later get() calls, and waiters
        // receive it with source PENDING.
        val task = Runnable {
            request(request, object : PrefetchHttpClient.RequestCallback {
                override fun onRequestFailed(throwable: Throwable?) {
                    val waiters = finish(entry, null)
                    waiters.forEach { it.onFailed(throwable ?: IllegalStateException("prefetch failed")) }
                }

                override fun onRequestSucceed(response: PrefetchHttpClient.HttpResponse2) {
                    val waiters = finish(entry, response)
                    waiters.forEach { it.onSucceed(copy(response, HitState.PENDING)) }
                }
            })
        }
        // With no worker executor set, the request is started on the calling thread.
        env?.workerExecutor?.execute(task) ?: task.run()
    }

    /**
     * Marks the entry done (dropping it from the cache when it failed) and hands back the pages
     * that waited for it.
     */
    private fun finish(entry: CacheEntry, response: PrefetchHttpClient.HttpResponse2?): List<PrefetchOptions> {
        // Taking the same lock as get() means a caller either sees the entry as not done and is
        // added before the waiter snapshot, or sees it done; it is never left unanswered.
        synchronized(cache) {
            entry.done = true
            entry.response = response
            entry.doneAt = System.currentTimeMillis()
            // The identity check matters after LRU eviction: a newer entry may then hold the same
            // key and must not be removed.
            if (response == null && cache[entry.request.cacheKey] === entry) {
                cache.remove(entry.request.cacheKey)
            }
            val waiters = entry.waiters.toList()
            entry.waiters.clear()
            return waiters
        }
    }

    private fun cacheSize(): Int = synchronized(cache) { cache.size }

    /**
     * Without a network executor, the callback fails immediately on the calling thread. For both
     * methods the params go into the url's query; a POST also sends the data map as a JSON body
     * with a form content type unless the headers name one. An exception thrown while sending is
     * reported through the callback.
     */
    private fun request(request: PrefetchRequest, callback: PrefetchHttpClient.RequestCallback) {
        val executor = env?.networkExecutor ?: run {
            callback.onRequestFailed(IllegalStateException("prefetch is not set up"))
            return
        }
        try {
            if (request.method.equals("POST", true)) {
                val contentType = request.headerMap["Content-Type"] ?: "application/x-www-form-urlencoded;charset=utf-8"
                val body = JSONObject()
                request.dataMap?.forEach { (key, value) -> body.put(key, value) }
                executor.post(PrefetchUtils.createApiUrl(request.url, request.paramMap), request.headerMap, contentType, body, callback)
            } else {
                executor.get(PrefetchUtils.createApiUrl(request.url, request.paramMap), request.headerMap, callback)
            }
        } catch (e: Exception) {
            callback.onRequestFailed(e)
        }
    }

    /**
     * Returns a new response object whose source is the hit state's ordinal in HitState's order:
     * FALLBACK 0, PENDING 1, CACHED 2.
     */
    private fun copy(response: PrefetchHttpClient.HttpResponse2, hitState: HitState): PrefetchHttpClient.HttpResponse2 {
        return PrefetchHttpClient.HttpResponse2().also {
            it.headerMap = response.headerMap
            it.body = response.body
            it.source = hitState.ordinal
        }
    }
}

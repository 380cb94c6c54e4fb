/*
 * Builds the query parameters of a feed API request as a string-to-string map. Every typed setter
 * funnels into add, which turns a non-null value into its string form and returns the same map so
 * calls can be chained. The typed getters read those keys back, parsing numeric ones and falling
 * back to 0 or null when a key is absent. The only state is the map's entries, which each setter
 * changes in place. withCount seeds a fresh map, and copy lets a shared base be varied per request
 * without altering it.
 */
package com.ss.android.ugc.live.feed.api

/**
 * Use for feed Api parameter
 *
 * Use [withCount] to create a new params instance, then call methods to update it.
 * Call [copy] to copy a params instance before updating it.
 */
class FeedQueryMap : HashMap<String, String>() {

    /**
     * A shallow putAll is enough because keys and values are immutable Strings, so later setter
     * calls on the copy never show through in the original.
     */
    fun copy(): FeedQueryMap {
        val copy = FeedQueryMap()
        copy.putAll(this)
        return copy
    }

    val adUserAgent: String?
        get() = get("ad_user_agent")

    val cacheItems: String?
        get() = get("cache_items")

    /**
     * An absent key reads as 0, while a stored string that is not a number makes toLong throw
     * NumberFormatException instead of falling back.
     */
    val count: Long
        get() = get("count")?.toLong() ?: 0

    /**
     * A missing key and a stored "0" both read as 0, so these Int getters cannot tell an unset
     * parameter from an explicit zero.
     */
    val diffStream: Int
        get() = get("diff_stream")?.toInt() ?: 0

    val feedRelateSearch: Int
        get() = get("feed_relate_search")?.toInt() ?: 0

    val feedVideoGap: Int
        get() = get("feed_video_gap")?.toInt() ?: 0

    val frontIds: String?
        get() = get("front_ids")

    val gAid: String?
        get() = get("gaid")

    val hbInfo: String?
        get() = get("hb_info")

    val lastAdItems: String?
        get() = get("last_ad_items")

    val maxTime: Long
        get() = get("max_time")?.toLong() ?: 0

    val minTime: Long
        get() = get("min_time")?.toLong() ?: 0

    val minorControlStatus: Int
        get() = get("minor_control_status")?.toInt() ?: 0

    val newFollowUid: Long
        get() = get("new_follow_uid")?.toLong() ?: 0

    val offset: Long
        get() = get("offset")?.toLong() ?: 0

    val refreshForCache: Int
        get() = get("refresh_for_cache")?.toInt() ?: 0

    val reqFrom: String?
        get() = get("req_from")

    val reqId: String?
        get() = get("req_id")

    val splashAdId: String?
        get() = get("splash_ad_id")

    /**
     * These fixed-replace setters overwrite any earlier value, but passing null leaves the
     * previous entry in place rather than removing it.
     */
    fun customCityCode(customCityCode: String?): FeedQueryMap {
        return add("custom_city_code", customCityCode, true)
    }

    fun customCityName(customCityName: String?): FeedQueryMap {
        return add("custom_city", customCityName, true)
    }

    /**
     * Called with no argument, this stores the string "0" under its key.
     */
    @JvmOverloads fun hasAwemeItems(id: Int = 0): FeedQueryMap {
        return add("has_aweme_items", id, true)
    }

    fun lotteryEgg(params: String?): FeedQueryMap {
        return add("lottery_egg", params, true)
    }

    fun nSkipped(nSkipped: Int): FeedQueryMap {
        return add("n_skipped", nSkipped, true)
    }

    fun nViewed(nViewed: Int): FeedQueryMap {
        return add("n_viewed", nViewed, true)
    }

    fun relatedId(id: Long): FeedQueryMap {
        return add("related_item_id", id, true)
    }

    fun secsVideoWatching(secsVideoWatching: Long): FeedQueryMap {
        return add("secs_video_watching", secsVideoWatching, true)
    }

    fun watchingItems(watchingItems: String?): FeedQueryMap {
        return add("watching_items", watchingItems, true)
    }

    fun type(type: String): FeedQueryMap {
        return add("type", type, true)
    }

    // replace defaults to true
    @JvmOverloads fun adUserAgent(agent: String?, replace: Boolean = true): FeedQueryMap {
        // With replace false the first value set wins, which lets callers supply a fallback
        // without clobbering one set earlier.
        return add("ad_user_agent", agent, replace)
    }

    @JvmOverloads fun cacheItems(cacheItems: String?, replace: Boolean = true): FeedQueryMap {
        return add("cache_items", cacheItems, replace)
    }

    /**
     * The boxed Int? parameter lets callers pass null, which add turns into a no-op.
     */
    @JvmOverloads fun diffStream(diffStream: Int?, replace: Boolean = true): FeedQueryMap {
        return add("diff_stream", diffStream, replace)
    }

    @JvmOverloads fun feedRelateSearch(search: Int?, replace: Boolean = true): FeedQueryMap {
        return add("feed_relate_search", search, replace)
    }

    @JvmOverloads fun feedVideoGap(gap: Int?, replace: Boolean = true): FeedQueryMap {
        return add("feed_video_gap", gap, replace)
    }

    @JvmOverloads fun frontIds(ids: String?, replace: Boolean = true): FeedQueryMap {
        return add("front_ids", ids, replace)
    }

    @JvmOverloads fun gAid(gAid: String?, replace: Boolean = true): FeedQueryMap {
        return add("gaid", gAid, replace)
    }

    @JvmOverloads fun hbInfo(hbInfo: String?, replace: Boolean = true): FeedQueryMap {
        return add("hb_info", hbInfo, replace)
    }

    @JvmOverloads fun lastAdItems(items: String?, replace: Boolean = true): FeedQueryMap {
        return add("last_ad_items", items, replace)
    }

    /**
     * Unlike the nullable setters above, a primitive status here is always written whenever
     * replace is true.
     */
    @JvmOverloads fun minorControlStatus(status: Int, replace: Boolean = true): FeedQueryMap {
        return add("minor_control_status", status, replace)
    }

    @JvmOverloads fun refreshForCache(cache: Int?, replace: Boolean = true): FeedQueryMap {
        return add("refresh_for_cache", cache, replace)
    }

    @JvmOverloads fun reqFrom(from: String?, replace: Boolean = true): FeedQueryMap {
        return add("req_from", from, replace)
    }

    @JvmOverloads fun reqId(reqId: String?, replace: Boolean = true): FeedQueryMap {
        return add("req_id", reqId, replace)
    }

    @JvmOverloads fun splashAdId(id: String?, replace: Boolean = true): FeedQueryMap {
        return add("splash_ad_id", id, replace)
    }

    /**
     * The Long is stored as its decimal string, so 20L becomes "20" and the count getter parses it
     * back to 20.
     */
    @JvmOverloads fun count(count: Long, replace: Boolean = true): FeedQueryMap {
        return add("count", count, replace)
    }

    @JvmOverloads fun maxTime(time: Long, replace: Boolean = true): FeedQueryMap {
        return add("max_time", time, replace)
    }

    @JvmOverloads fun minTime(time: Long, replace: Boolean = true): FeedQueryMap {
        return add("min_time", time, replace)
    }

    @JvmOverloads fun newfollowUid(newFollowUid: Long, replace: Boolean = true): FeedQueryMap {
        return add("new_follow_uid", newFollowUid, replace)
    }

    @JvmOverloads fun offset(offset: Long, replace: Boolean = true): FeedQueryMap {
        return add("offset", offset, replace)
    }

    // Puts a non-null value; an existing key is only overwritten when replace is true
    @JvmOverloads fun add(key: String, value: Any?, replace: Boolean = true): FeedQueryMap {
        // Example: with count already "10", count(20, false) keeps "10" while count(20) stores
        // "20"; frontIds(null) changes nothing, so a key can never be cleared through add.
        if (value != null && (replace || !containsKey(key))) {
            put(key, value.toString())
        }
        // Returning the receiver rather than a new map is what makes setter chains mutate one
        // shared instance.
        return this
    }

    companion object{
        @JvmStatic
        fun withCount(count: Long): FeedQueryMap{
            // withCount(20) yields a new map whose only entry is count = "20", ready for further
            // chained setters.
            return FeedQueryMap().count(count)
        }
    }

}

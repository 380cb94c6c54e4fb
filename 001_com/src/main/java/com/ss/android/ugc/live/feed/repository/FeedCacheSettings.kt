/*
 * Remote setting with per-url cache windows, read through Gson; its empty default makes every
 * record's status Disable.
 */
package com.ss.android.ugc.live.feed.repository

import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.core.setting.InvariantSettingKey
import com.ss.android.ugc.core.setting.SettingKey

val FEED_REFRESH_CACHE_CONFIG: SettingKey<ArrayList<FeedCacheUrlConfig>> = InvariantSettingKey<ArrayList<FeedCacheUrlConfig>>(
    "feed_refresh_cache_config", arrayListOf()
).typeToken(object : TypeToken<List<FeedCacheUrlConfig>>() {}.type)

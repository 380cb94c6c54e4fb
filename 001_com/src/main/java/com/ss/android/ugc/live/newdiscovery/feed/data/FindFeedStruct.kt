/*
 * Gson model for a find-feed response body, whose "Item" array becomes feedList.
 */
package com.ss.android.ugc.live.newdiscovery.feed.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.live.newdiscovery.subpage.data.DiscoveryFeedItem

data class FindFeedStruct(@SerializedName("Item") val feedList: List<DiscoveryFeedItem>)

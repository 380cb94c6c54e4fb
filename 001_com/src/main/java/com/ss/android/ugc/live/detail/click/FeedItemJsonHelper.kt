/*
 * Produces a readable JSON dump of a feed item, indented by two spaces.
 */
package com.ss.android.ugc.live.detail.click

import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.FeedItem
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun feedItem2String(feedItem: FeedItem): String {
    val gson = GraphProvider.combinationGraph().gson()
    // Raw data is preferred; otherwise the item is serialized with Gson. Parsing into JSONObject
    // throws JSONException unless the text is a JSON object.
    val json = if (feedItem.data != null) feedItem.data.toString() else gson.toJson(feedItem.item)
    return JSONObject(json).toString(2)
}

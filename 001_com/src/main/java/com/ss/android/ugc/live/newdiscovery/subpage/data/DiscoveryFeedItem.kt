/*
 * Wraps the discovery page's data in FeedItem rows. The type field picks which one of the nullable
 * fields a row fills, and the others stay null. For rows built from a Media, item() returns that
 * Media to code that works on plain FeedItems.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.media.Media

class DiscoveryFeedItem : FeedItem() {

    /**
     * Type codes for the type field. Codes 1 to 7 are content rows, and TITLE is 99, apart from
     * the rest.
     */
    interface ItemType {
        companion object {
            val BANNER = 1
            val HOT_TOPIC = 2
            val VIDEO = 3
            val RANK = 4
            val COURSE = 5
            val DANCE_GROUP = 6
            val CLASSIFIED_CARDS = 7
            val TITLE = 99
        }
    }

    /**
     * Read from the "item_info" key. It also backs item().
     */
    @SerializedName("item_info")
    var media: Media? = null
    var topic: List<TopicStruct>? = null
    var rankCards: List<RankCardStruct>? = null
    var courses: List<Media>? = null
    var singleDanceGroup: CircleInfoStruct? = null
    var classifiedCardListStruct: ClassifiedCardListStruct? = null
    var title: TitleData? = null

    /**
     * In the feed builders, type 1 marks a title row above a block and type 2 marks the row
     * closing it.
     */
    data class TitleData(val title: String? = "", val type: Int = 0, val schema: String? = "")

    override fun item(): Item {
        /**
         * When media is null, item() falls back to the base FeedItem's item.
         */
        return this.media ?: super.item()
    }

    companion object
}

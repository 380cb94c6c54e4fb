/*
 * Opens a video detail from a push schema. The base class reads the push fields, and the handler
 * proceeds only when it is active and pushType is 2. When the schema came from a push, it logs
 * open_push and records a preload event. It then switches to the main tab and opens the detail in
 * one of two ways. If slide is 1 and tab 6 exists, the detail is backed by a one-item list under a
 * tab-6 feed key; otherwise it opens by item id alone.
 */
package com.ss.android.ugc.live.schema.route.push

import android.content.Context
import android.net.Uri
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.route.action.SchemaParams
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher

class PushSchemaHandler(
    activityMonitor: ActivityMonitor,
    switchTab: TabSwitcher,
    detailActivityJumper: DetailIntentFactory,
    diffStream: DiffStreamConfig,
    preloadService: IPreloadService,
    val feedTabRepository: TabRepository
) : BasePushSchemaHandler(activityMonitor, switchTab, detailActivityJumper, diffStream, preloadService) {

    /**
     * Keeps only the path and query of tab 6's URL, dropping scheme and host. It appends
     * push_item_id and pairs the result with the tab's event. Returns null when the repository has
     * no tab 6.
     */
    private fun buildPushFeedDataKey(pushId: Long): FeedDataKey? {
        val tabModel = feedTabRepository.getTabById(6L)
        return tabModel?.run {
            val uri = Uri.parse(tabModel.url)
            val url = uri.path + "?" + uri.query
            val eventType = tabModel.event
            val urlBuilder = UrlBuilder(url)
            urlBuilder.addParam("push_item_id", pushId)
            FeedDataKey.buildKey(eventType, urlBuilder.build(), 6L)
        }
    }

    override fun act(context: Context?, url: String?, params: SchemaParams?): Boolean {
        // This runs before the checks because the fields they test are taken from url and params
        // here.
        readParams(url, params)
        if (!isActive()) return false
        if (pushType != 2) return false
        if (fromPush) {
            EventLogger.onEvent(context, "open_push", "video", pushId, itemId)
            recordPreloadEvent(itemId)
        }
        switchToMainTab(context)

        val feedDataKey = buildPushFeedDataKey(itemId)
        // Falls back to the id-only jump when slide is not 1 or no tab-6 key could be built.
        if (slide == 1 && feedDataKey != null) {
            val list = ArrayList<FeedItem>()
            val feedItem = buildFeedItem(itemId)
            list.add(feedItem)
            feedRouter.run {
                // The list holds only this item, whose payload is cast to Media. In this branch
                // v1Source gets detailSource, while the other branch passes detailLabel.
                withStore(context, list, feedItem.item as Media, feedDataKey, "video", detailLabel)
                    .v1Source(detailSource)
                    .fromPush(fromPush)
                    .extraFrom(extraFrom)
                    .pushShowComment(showComment)
                    .jump()
            }
        } else {
            feedRouter.run {
                with(context, itemId, detailLabel, detailSource)
                    .v1Source(detailLabel)
                    .extraFrom(extraFrom)
                    .fromPush(fromPush)
                    .pushShowComment(showComment)
                    .jump()
            }
        }
        // True is reached only after one of the two jumps was issued.
        return true
    }
}

/*
 * Scans a feed adapter for the first item of type 3 or 4 and, if one is found, launches the detail
 * screen for it with the feed key's label as the source. goDetail carries the true values that
 * EnterDrawJsMethod pushes.
 */
package com.ss.android.ugc.live.main.godetail

import android.content.Context
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.adapter.FeedAdapter
import io.reactivex.subjects.PublishSubject

class JumpToDetailViewModel : RxViewModel() {

    val goDetail = PublishSubject.create<Boolean>()

    fun goToDetail(context: Context?, feedDataKey: FeedDataKey, feedAdapter: FeedAdapter, detailActivityJumper: DetailIntentFactory) {
        // A null context returns at once without scanning.
        context ?: return
        var feedItem: FeedItem? = null
        for (i in 0 until feedAdapter.dataItemCount) {
            val obj = if (feedAdapter.dataItemCount > i) feedAdapter.getData(i) as FeedItem? else null
            if (obj != null) {
                if (obj.type == 3 || obj.type == 4) {
                    feedItem = obj
                    break
                }
            }
        }
        // When no item matches, including when the adapter is empty, no jump happens.
        if (feedItem != null) {
            detailActivityJumper
                    .with(context, feedDataKey, feedItem, "video")
                    .v1Source(feedDataKey.label)
                    .jump()
        }
    }
}

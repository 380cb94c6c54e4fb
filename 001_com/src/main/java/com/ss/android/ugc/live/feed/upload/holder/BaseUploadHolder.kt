/*
 * Base holder for upload cells: bind keeps the feed item's payload only when it is an UploadItem,
 * then calls showCover and then showInfo.
 */
package com.ss.android.ugc.live.feed.upload.holder

import android.view.View
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService

abstract class BaseUploadHolder(view: View, var publishNotifyService: PublishNotifyService) : BaseViewHolder2<FeedItem>(view) {

    /**
     * Reading this before a matching bind throws, because the property is lateinit.
     */
    lateinit var item: UploadItem

    abstract fun showCover()

    abstract fun showInfo()

    override fun bind(data: FeedItem?, position: Int) {
        val localItem = data?.item
        if (localItem is UploadItem) {
            item = localItem
            showCover()
            showInfo()
        }
    }
}

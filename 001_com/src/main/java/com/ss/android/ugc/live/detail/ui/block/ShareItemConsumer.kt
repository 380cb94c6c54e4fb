/*
 * For a share item that reports canShare, starts a share request for the media with the block's
 * source when a view model is present, then logs the click; other items are ignored.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.share.IShareItem

import io.reactivex.functions.Consumer

internal class ShareItemConsumer(private val media: Media, private val block: DetailVideoChatBottomBlock) : Consumer<IShareItem> {

    override
    fun accept(item: IShareItem) {
        if (item.canShare()) {
            if (block.shareRequestViewModel != null) {
                block.shareRequestViewModel!!.share(media, block.mContext, block.getString("source"))
            }
            block.mocShareClick(item, "share")
        }
    }
}

/*
 * Handles the permission result for saving a video. NORMAL starts a save through the combination
 * graph's save-video service, and its success callback passes the returned string and the media
 * back to the block. DISABLE shows a toast, and any other value, including null, does nothing. The
 * "download_video" share event is logged after the when, so it fires for every permission value.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.share.SharePermission
import io.reactivex.functions.Consumer

@Suppress("FINAL_UPPER_BOUND")
internal class SaveVideoConsumer<T : Media>(
        private val media: T,
        private val block: DetailVideoChatBottomBlock
) : Consumer<SharePermission> {
    override fun accept(permission: SharePermission?) {
        when (permission) {
            SharePermission.NORMAL -> {
                GraphProvider.combinationGraph().provideISaveVideo()
                        .save(block.activity, media, false, null, Consumer<String> {
                            block.onSaveVideoSuccess(it, media)
                        }, null)
            }
            SharePermission.DISABLE -> {
                IESUIUtils.displayToast(block.mContext, R.string.k28)
            }
            else -> {
            }
        }
        block.mocShare(media, "download_video")
    }
}

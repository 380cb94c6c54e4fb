/*
 * Acts on a share permission for saving the video as a GIF: NORMAL starts the save through the
 * combination graph, DISABLE shows a toast, and any other or null value does nothing. In every
 * case mocShare is then called with save_as_gif.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.app.Activity

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.share.SharePermission

import io.reactivex.functions.Consumer

internal class SaveAsGifPermissionConsumer(private val media: Media, private val block: DetailVideoChatBottomBlock) : Consumer<SharePermission> {

    override
    fun accept(permission: SharePermission?) {
        if (permission != null) {
            when (permission) {
                SharePermission.NORMAL -> GraphProvider.combinationGraph().provideISaveVideo().saveAsGif(block.activity as Activity?, media, null)
                SharePermission.DISABLE -> IESUIUtils.displayToast(block.mContext, R.string.k28)
                else -> {
                }
            }
        }
        block.mocShare(media, "save_as_gif")
    }
}

/*
 * When the share dialog is shown, asks the block to fill that dialog with the IM list for this
 * media.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.content.DialogInterface

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.share.ShareDialog2

internal class ShareDialogShowListener(private val dialog: ShareDialog2, private val media: Media, private val block: DetailVideoChatBottomBlock) : DialogInterface.OnShowListener {

    override
    fun onShow(di: DialogInterface) {
        block.showImList(dialog, media)
    }
}

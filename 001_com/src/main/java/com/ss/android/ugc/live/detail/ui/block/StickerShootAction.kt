/*
 * Starts a shoot with the same sticker as the current video: it logs a camera event with
 * shoot_type same_sticker, the sticker id, login state and optional music fields, then stores the
 * sticker id on the block and opens the record screen.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.music.Music
import com.ss.android.ugc.core.utils.V3Utils

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

internal class StickerShootAction(private val media: Media, private val music: Music?, private val block: DetailVideoChatBottomBlock) : Action {

    override
    fun run() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
                .putModule("share")
                .putEnterFrom(block.getString("enter_from"))
                .putSource(block.getString("source"))
                .put("is_login", if (block.userCenter.isLogin) "1" else "0")
                .put("sticker_id", media.stickerId)
                .put("shoot_type", "same_sticker")
                .putVideoId(media.id)
                .putif(music != null, Consumer<V3Utils.EventBuilder> { event ->
                    val musicName = music?.musicName ?: ""
                    event.put("music", musicName)
                    event.put("music_id", if (music != null) music.id else 0L)
                })
                .submit("camera")
        // Set before gotoRecordActivity is called, so the block already holds the sticker id when
        // recording starts.
        block.stickerId = media.getStickerId()
        block.gotoRecordActivity("")
    }
}

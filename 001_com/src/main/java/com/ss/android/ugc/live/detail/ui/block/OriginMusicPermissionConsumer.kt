/*
 * Runs when a share permission arrives for shooting with the video's original music: it bumps a
 * red dot counter, logs a camera event with shoot_type origin_music, gives the block the media's
 * music and opens recording. The permission value is not inspected, so every emission leads to the
 * record screen.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.music.Music
import com.ss.android.ugc.core.model.share.SharePermission
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.setting2.PreferenceKeys

import io.reactivex.functions.Consumer

internal class OriginMusicPermissionConsumer(private val media: Media, private val music: Music?, private val block: DetailVideoChatBottomBlock) : Consumer<SharePermission> {

    override
    fun accept(permission: SharePermission?) {
        // The stored count is read, raised by one and written back, so 2 becomes 3.
        PreferenceKeys.RED_DOT_SHOW_TIMES.value = PreferenceKeys.RED_DOT_SHOW_TIMES.value + 1
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
                .putModule("share")
                .putEnterFrom(block.getString("enter_from"))
                .putSource(block.getString("source"))
                .put("shoot_type", "origin_music")
                .put("is_login", if (block.userCenter.isLogin) "1" else "0")
                .putVideoId(media.id)
                .putif(music != null, Consumer<V3Utils.EventBuilder> { event ->
                    val musicName = music?.musicName ?: ""
                    event.put("music", musicName)
                    event.put("music_id", if (music != null) music.id else 0L)
                })
                .submit("camera")
        if (media != null) {
            // The block gets the media's own music; the music argument only feeds the event.
            block.music = media.music
        }
        block.gotoRecordActivity("")
    }
}

/*
 * Handles a tap on a video's music: it logs a music_video_click event, then either finishes the
 * current screen or opens the music page. It reads enter_from, source, feed data, context and
 * activity from the DetailVideoChatBottomBlock, so the block must hold them when run is called.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.text.TextUtils

import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.music.Music
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

internal class MusicVideoClickAction(
        private val user: User,
        private val media: Media,
        private val music: Music?,
        private val block: DetailVideoChatBottomBlock) : Action {

    override fun run() {
        // Music fields are added only when music is non-null; the lambda still falls back to an
        // empty name and id 0 because music is a captured nullable property.
        val builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putModule("share")
                .putEnterFrom(block.getString("enter_from"))
                .putSource(block.getString("source"))
                .putUserId(user.id)
                .putVideoId(media.id)
                .putif(music != null, Consumer<V3Utils.EventBuilder> { event ->
                    val musicName = music?.musicName ?: ""
                    event.put("music", musicName)
                    event.put("music_id", if (music != null) music.id else 0L)
                })
        builder.submit("music_video_click")
        val feedData = block.getData(FeedDataKey::class.java)
        // The page finishes instead of opening the music page only when the current feed is a
        // music_track or music_video list whose id equals this music's id.
        if (feedData != null && music != null && feedData.id == music.id &&
                (TextUtils.equals(feedData.label, "music_track") || TextUtils.equals(feedData.label, "music_video"))) {
            if (block.activity != null) {
                block.activity.finish()
            }
        } else {
            HashTagUnionActivity.startMusic(block.mContext, music, media.id,
                    "video_detail", block.getString("enter_from"), "share")
        }
    }
}

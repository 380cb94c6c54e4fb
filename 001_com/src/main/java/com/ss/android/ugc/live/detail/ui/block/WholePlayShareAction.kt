/*
 * Opens the karaoke whole-play screen for this media, passing the feed data, media id, the
 * player's current play time and mix id, with video_detail and bottom as its labels. Only when the
 * video's user is the current user is a video_share event also logged.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.KaraokeWholePlayActivity

import io.reactivex.functions.Action

internal class WholePlayShareAction(
        private val media: Media,
        private val user: User,
        private val block: DetailVideoChatBottomBlock) : Action {

    override fun run() {
        val feedData = block.getData(FeedDataKey::class.java)
        KaraokeWholePlayActivity.startWholePlayActivity(block.mContext, feedData, media.id, block.playerManager.curPlayTime, media.mixId, "video_detail", "bottom")
        // Compares the video's user id with the current user's id; other viewers only get the
        // navigation, with no event.
        if (user.id == block.userCenter.currentUserId()) {
            // 我的视频分享事件
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                    .putEnterFrom("my_profile")
                    .putModule("share")
                    .putSource("video")
                    .put("user_id", user.id)
                    .put("position", "bottom_tab")
                    .put("platform", "karaoke_whole_video")
                    .put("_staging_flag", 1)
                    .put("video_type", "karaoke")
                    .put("video_id", media.id)
                    .submit("video_share")
        }
    }
}

/*
 * Decides for each media item whether share actions show normally, show disabled or are hidden. It
 * combines the media's own flags, the author's privacy, the current user and global settings. Most
 * checks build on three helpers: share enablement, author privacy and the self-only visibility
 * flag.
 */
package com.ss.android.ugc.live.feed2

import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.share.SharePermission
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.UserRelationUtils

object SharePermissions {
    @JvmStatic
    fun isShareable(media: Media?): Boolean {
        // A null media counts as shareable.
        return if (media != null) media.shareEnable else true
    }

    private fun isAuthorPrivate(media: Media?): Boolean {
        return UserRelationUtils.isPrivate2All(media?.author)
    }

    private fun isSelfVisibleOnly(media: Media?): Boolean {
        // Only the exact value 1 marks a media as visible to its owner alone.
        return media != null && media.userSelfSee == 1
    }

    @JvmStatic
    fun disAllowDisplayComment(media: Media?): Boolean {
        return media != null && !media.allowDisplayComment
    }

    @JvmStatic
    fun getDownloadSharePermission(media: Media?): SharePermission {
        return if (isAllowDownload(media)) SharePermission.NORMAL else SharePermission.DISABLE
    }

    @JvmStatic
    fun getPrivatePermission(media: Media?): SharePermission {
        // Reversed from the other checks: NORMAL only when the media is self-visible, DISABLE
        // otherwise.
        return if (isSelfVisibleOnly(media)) SharePermission.NORMAL else SharePermission.DISABLE
    }

    @JvmStatic
    fun isImageAndTextMedia(media: Media?): Boolean {
        return media != null && media.mediaType == 5
    }

    @JvmStatic
    fun getCopyLinkPermission(media: Media?): SharePermission {
        // Hidden for null, self-only or private-author media; otherwise the share flag picks
        // NORMAL or DISABLE, the same logic as getSharePermission.
        return if (media == null || isSelfVisibleOnly(media) || isAuthorPrivate(media)) {
            SharePermission.GONE
        } else {
            if (isShareable(media)) SharePermission.NORMAL else SharePermission.DISABLE
        }
    }


    @JvmStatic
    fun getSaveAsGifPermission(media: Media?): SharePermission {
        return getDownloadSharePermission(media)
    }

    @JvmStatic
    fun getSharePermission(media: Media?): SharePermission {
        return if (media == null || isSelfVisibleOnly(media) || isAuthorPrivate(media)) {
            SharePermission.GONE
        } else {
            if (isShareable(media)) SharePermission.NORMAL else SharePermission.DISABLE
        }
    }

    @JvmStatic
    fun getChatMediaPermission(media: Media?): SharePermission {
        // Needs the ICHAT_SHARE_BAR setting off, while canShowIMShareToFriends needs it on, so the
        // two never both pass for one setting value; any failed condition hides the item.
        return if (!AppConfig2.IS_I18N && !SettingKeys.ICHAT_SHARE_BAR.value && !isSelfVisibleOnly(media) && !isAuthorPrivate(media) && isShareable(
                media
            )
        ) SharePermission.NORMAL else SharePermission.GONE
    }

    @JvmStatic
    fun getTakeInSameGoRecordPermission(media: Media): SharePermission {
        // A missing music object gives id 0, which fails the positive-id check below and hides the
        // action; only media type 4 qualifies.
        val musicId = if (media.music != null) media.music.id else 0L
        return if (media.isNativeAd || media.mediaType != 4 || musicId <= 0L || isAuthorPrivate(media) || !isShareable(
                media
            )
        ) SharePermission.GONE else SharePermission.NORMAL
    }

    @JvmStatic
    fun isAllowDownload(media: Media?): Boolean {
        // Example: a shareable public media with allowDownload true, whose author is not the
        // current user, can be downloaded only if the author allows video downloads.
        val author = media?.getAuthor()
        return if (media == null || author == null) false else if (isAuthorPrivate(media) || !isShareable(
                media
            ) || !media.allowDownload
        ) false else author.id == Graph.combinationGraph()
            .provideIUserManager().curUserId || author.isAllowDownloadVideo
    }

    @JvmStatic
    fun canShowIMShareToFriends(media: Media?): Boolean {
        // The setting gate comes first; for international builds the media is never checked, only
        // a second setting.
        if (!SettingKeys.ICHAT_SHARE_BAR.value) {
            return false
        }
        return if (AppConfig2.IS_I18N) {
            SettingKeys.VIGO_ENABLE_SHARE_FRIENDS.value
        } else !isSelfVisibleOnly(media) && !isAuthorPrivate(media) && !isImageAndTextMedia(media) && isShareable(
            media
        )
    }
}

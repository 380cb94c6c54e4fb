/*
 * Decides whether to offer the live-wallpaper option for a media item, with one rule set for the
 * non-I18N build and another for the I18N build.
 */
package com.ss.android.ugc.live.livewallpaper

import android.text.TextUtils
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.live.feed2.SharePermissions
import com.ss.android.ugc.live.setting.SettingKeys2

class LiveWallPaperUtils {
    companion object LiveWallPaperChecker {

        @JvmStatic
        fun isShowLiveWallPaper(media: Media?, videoDuration: Long): Boolean {
            // Both branches need a non-null, non-ad item with an empty mv template id, videoPicNum
            // at most 0, videoDuration at most 62000 and duetItemId at most 0; they differ only in
            // the settings flag and in the share-or-download permission check.
            val isShowLiveWallPaper = if (!AppConfig2.IS_I18N) {

                media != null && !media.isNativeAd
                        && TextUtils.isEmpty(media.mvTemplateId)
                        && media.videoPicNum <= 0
                        && videoDuration <= 62000
                        && SettingKeys2.ENABLE_USE_LIVE_WALL_PAPER.value as Boolean
                        && media.duetItemId <= 0
                        && SharePermissions.isShareable(media)
            } else {
                media != null && !media.isNativeAd
                        && TextUtils.isEmpty(media.mvTemplateId)
                        && media.videoPicNum <= 0
                        && videoDuration <= 62000
                        && SettingKeys2.ENABLE_USE_LIVE_WALL_PAPER_VIGO.value as Boolean
                        && media.duetItemId <= 0
                        && SharePermissions.isAllowDownload(media)
            }

            return isShowLiveWallPaper
        }

    }
}

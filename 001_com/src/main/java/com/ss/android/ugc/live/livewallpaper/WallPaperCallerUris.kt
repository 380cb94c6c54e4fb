/*
 * Defines the content URIs for the wallpaper plugin's caller provider and for the app's own
 * wallpapercaller paths.
 */
package com.ss.android.ugc.live.livewallpaper

import android.net.Uri

object WallPaperCallerUris {

    val AUTHORITY_PLUGIN_CALLER = "com.ss.android.ugc.boom.livewallpaper.wallpaperplugincaller"

    val START_WALL_PAPER = "START_WALL_PAPER"

    val CONTENT_URI_START_WALL_PAPER: Uri = Uri.parse("content://$AUTHORITY_PLUGIN_CALLER/$START_WALL_PAPER")

    /**
     * Each of these addresses one path under the com.ss.android.ugc.live.wallpapercaller
     * authority.
     */
    val CONTENT_URI_SET_WP_RESULT: Uri = Uri.parse("content://com.ss.android.ugc.live.wallpapercaller/set_wp_result")
    val CONTENT_URI_SOURCE: Uri = Uri.parse("content://com.ss.android.ugc.live.wallpapercaller/source")
    val CONTENT_URI_VIDEO_WIDTH: Uri = Uri.parse("content://com.ss.android.ugc.live.wallpapercaller/video_width")
    val CONTENT_URI_VIDEO_HEIGHT: Uri = Uri.parse("content://com.ss.android.ugc.live.wallpapercaller/video_height")
    val CONTENT_URI_VIDEO_PATH: Uri = Uri.parse("content://com.ss.android.ugc.live.wallpapercaller/video_path")
    val CONTENT_URI_FALL_BACK_VIDEO_PATH: Uri = Uri.parse("content://com.ss.android.ugc.live.wallpapercaller/fall_back_video_path")
}

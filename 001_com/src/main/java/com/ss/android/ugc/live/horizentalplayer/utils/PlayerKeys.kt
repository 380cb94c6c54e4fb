/*
 * Keys that player widgets use to share values in the data center; the two namespace keys reuse
 * the API's query parameter names.
 */
package com.ss.android.ugc.live.horizentalplayer.utils

object PlayerKeys {
    @JvmField var COLLECT_NAME_SPACE = "collection_namespace"
    @JvmField var PERSON_NAME_SPACE = "page_namespace"
    @JvmField var MEDIA_INFO = "media_info"
    @JvmField var VIEW_MODEL_FACTORY = "VIEW_MODEL_FACTORY"
    @JvmField var FRAGMENT = "fragment"
    @JvmField var VIDEO_FILP = "video_flip"
    @JvmField var VDIEO_FULL_SCREEN_SIGNAL = "full_screen_signal"
    @JvmField var VIDEO_PLAY_CONTROLLER_SUSPEND = "VIDEO_PLAY_CONTROLLER"
}

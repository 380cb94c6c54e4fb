/*
 * Maps an event page name to a scene name; "moment" becomes "follow", and null or unknown pages
 * become "other".
 */
package com.ss.android.ugc.live.detail.click

class EnterSceneHelper {
    companion object {
        fun getScene(eventPage: String?): String {
            return when (eventPage) {
                "moment" -> "follow"
                "video" -> "video"
                "city" -> "city"
                else -> "other"
            }
        }
    }
}

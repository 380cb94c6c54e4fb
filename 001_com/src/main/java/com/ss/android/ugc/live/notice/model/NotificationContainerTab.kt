package com.ss.android.ugc.live.notice.model

/**
 * Holds a notification container tab's integer type and display name.
 */
data class NotificationContainerTab(
    var type: Int,
    var name: String
) {
    companion object
}

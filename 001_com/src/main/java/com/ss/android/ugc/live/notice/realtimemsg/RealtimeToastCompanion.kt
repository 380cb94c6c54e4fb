/*
 * Declares an interface whose only member is an empty companion object.
 */
package com.ss.android.ugc.live.notice.realtimemsg

interface RealtimeToastCompanion {
    companion object
}

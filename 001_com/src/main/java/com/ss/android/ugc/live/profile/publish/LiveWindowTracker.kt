/*
 * Submits live-window analytics events for the "other_profile" page's "video_tab" module: a show
 * event, a duration event when the window stops showing, and a "livesdk_live_show" click event.
 * The timestamps live in the companion object, so they are shared by every caller in the process.
 * mobShowStartEvent must run before mobShowEndEvent, because the end event measures from the start
 * time the start event stores. Each event's arguments are passed to the live SDK logger's
 * hostDataMapping, when that service is available, before being submitted.
 */
package com.ss.android.ugc.live.profile.publish

import com.bytedance.android.livesdkapi.TTLiveSDK
import com.ss.android.ugc.core.model.user.Room
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils

class LiveWindowTracker {
    companion object {
        /**
         * A value of 0 means no show has started, and mobShowEndEvent ignores it.
         */
        var startShowTime = 0L
        var lastFlagTime = 0L

        fun mobShowEndEvent(room: Room) {
            val endShowTime = TimeFormatUtils2.currentTimeMillis()
            // The range excludes the unset value 0 and any start time later than the current time.
            if (startShowTime in 1..endShowTime){
                val time = endShowTime - startShowTime
                // Short shows are dropped: a start at 1000 with an end at 1400 gives 400 ms and is
                // skipped, while an end at 1600 gives 600 ms and is logged.
                if (time >= 500){
                    val builder = V3Utils.newEvent()
                            .putEventPage("other_profile")
                            .putModule("video_tab")

                    builder
                            .put("anchor_id", room.owner?.id ?: -1L)
                            .put("room_id", room.id)
                            .put("time", time)
                            .put("sdk_version", 1300)
                            .also { TTLiveSDK.getLiveService()?.liveLogger()?.hostDataMapping(it.args) }
                            .submit("livesdk_live_window_duration")
                }
            }
        }

        fun mobShowStartEvent(room: Room) {
            // skip the show event if the window was shown again within 700 ms
            if (TimeFormatUtils2.currentTimeMillis() - startShowTime > 700L) {
                val builder = V3Utils.newEvent()
                        .putEventPage("other_profile")
                        .putModule("video_tab")

                builder
                        .put("anchor_id", room.owner?.id ?: -1L)
                        .put("room_id", room.id)
                        .put("sdk_version", 1300)
                        .also { TTLiveSDK.getLiveService()?.liveLogger()?.hostDataMapping(it.args) }
                        .submit("livesdk_live_window_show")
            }
            // Updated even when the event is skipped, so a run of calls each under 700 ms apart
            // logs only the first. The first call ever is logged because it is measured against 0.
            startShowTime = TimeFormatUtils2.currentTimeMillis()
        }

        fun mobShowFlagEvent(room: Room) {
            // Uses the same 700 ms throttle as the show event but with its own timestamp, so the
            // two do not suppress each other.
            if (TimeFormatUtils2.currentTimeMillis() - lastFlagTime > 700L) {
                val builder = V3Utils.newEvent()
                        .putEventPage("other_profile")
                        .putModule("video_tab")

                builder
                        .put("anchor_id", room.owner?.id ?: -1L)
                        .put("room_id", room.id)
                        .put("action_type", "click")
                        .put("live_type", if (room.isLiveTypeAudio) "voice_live" else "video_live")
                        .put("sdk_version", 1300)
                        .put("streaming_type", room.streamType?.logStreamingType)
                        .also { TTLiveSDK.getLiveService()?.liveLogger()?.hostDataMapping(it.args) }
                        .submit("livesdk_live_show")
            }
            // Set whether or not the event was sent, so rapid repeated calls extend the quiet
            // window.
            lastFlagTime = TimeFormatUtils2.currentTimeMillis()
        }
    }
}

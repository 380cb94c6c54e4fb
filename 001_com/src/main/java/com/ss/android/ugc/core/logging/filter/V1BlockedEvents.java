/*
 * Lists the V1 event names that EventFilter refuses while the v3-only setting is on.
 * isBlockedEvent compares only the event name against the list, so the label never changes the
 * result.
 */
package com.ss.android.ugc.core.logging.filter;

import java.util.Arrays;
import java.util.List;

class V1BlockedEvents {

    private static final String[] blockedEvents = new String[]{
            "video_show", "play_video", "video_duration", "video_finish",
            "share_video", "like_video", "unlogin_like_video", "dislike_video",
            "video_report", "reply_video", "other_profile",
            "like_comment", "unlogin_like_comment", "more_comments",
            "follow", "unlogin_follow"
    };

    /**
     * A fixed-size list view over the array, used for the contains lookup.
     */
    private static List<String> blockedEventList = Arrays.asList(blockedEvents);

    static boolean isBlockedEvent(String eventName, String eventLabel) {
        return blockedEventList.contains(eventName);
    }

}

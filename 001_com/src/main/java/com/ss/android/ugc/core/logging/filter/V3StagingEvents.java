/*
 * Holds the V3 event names whose staging flag EventFilter strips while the v3-only setting is on.
 * removeStagingFlag changes the caller's map in place and leaves the params of unlisted events
 * untouched.
 */
package com.ss.android.ugc.core.logging.filter;

import com.bytedance.common.utility.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class V3StagingEvents {

    private static final String[] stagingEvents = new String[]{
            "video_play", "video_duration", "video_finish",
            "video_show", "video_dislike",
            "video_like", "unlogin_video_like",
            "video_share", "video_report",
            "comment_like", "unlogin_comment_like",
            "comment_click", "comment_reply", "enter_profile",
            "follow", "unlogin_follow"
    };

    private static List<String> stagingEventList = Arrays.asList(stagingEvents);

    private static final String STAGING_FLAG = "_staging_flag";

    /*
     * Removes the staging flag from the params of the listed events.
     */
    static void removeStagingFlag(String eventName, Map<String, String> extraParams) {
        // A null name or map leaves nothing to do. For video_like, the map {_staging_flag=1, id=7}
        // becomes {id=7}; a listed event whose map has no such key is left unchanged.
        if (eventName != null && extraParams != null
                && !Lists.isEmpty(stagingEventList)
                && stagingEventList.contains(eventName)) {
            extraParams.remove(STAGING_FLAG);
        }
    }

}

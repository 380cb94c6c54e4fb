/*
 * Maps a position code from 1 to 9 to a fixed label string; any other code, including zero and
 * negatives, yields "unknown".
 */
package com.ss.android.ugc.live.notice.util;

public class NoticeClickLabels {
    public static String getClickLabel(int pos) {
        switch (pos) {
            case 1:
                return "system";
            case 2:
                return "like_video";
            case 3:
                return "like_comment";
            case 4:
                return "comment";
            case 5:
                return "reply_comment";
            case 6:
                return "follow";
            case 7:
                return "contacts";
            case 8:
                return "weibo";
            case 9:
                return "at_users";
            default:
                return "unknown";
        }
    }
}

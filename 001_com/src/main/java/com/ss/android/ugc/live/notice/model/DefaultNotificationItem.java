/*
 * Placeholder item carrying only a type; its zero create time makes howOldReceive return an empty
 * string.
 */
package com.ss.android.ugc.live.notice.model;

public class DefaultNotificationItem extends NotificationItem {
    public DefaultNotificationItem(int type) {
        setType(type);
        setId(0L);
        setCreateTime(0L);
    }
}

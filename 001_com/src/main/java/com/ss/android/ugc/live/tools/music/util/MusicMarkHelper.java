/*
 * Keeps a per-id record of when each music item was last marked, and shows a mark when the item's
 * update time is newer than that record.
 */
package com.ss.android.ugc.live.tools.music.util;

import android.util.LruCache;

import com.ss.android.ugc.live.shortvideo.sp.Properties;

import java.math.BigDecimal;

public class MusicMarkHelper {

    public static void updateMarkTime(String id) {
        LruCache<String, Long> times = Properties.MUSICITEM_UPDATE_TIME.getValue();
        if (times == null) {
            // Default sizing counts entries, so up to 102,400 ids are kept before the least
            // recently used one is dropped.
            times = new LruCache<>(100 * 1024);
        }
        times.put(id, System.currentTimeMillis());
        Properties.MUSICITEM_UPDATE_TIME.setValue(times);
    }

    public static boolean shouldShowMark(String id, long updateTime) {
        long upTime = 0;
        try {
            // A missing store or id leaves 0, so any positive update time shows the mark; the
            // stored value may read back as either Double or Long.
            Object object = Properties.MUSICITEM_UPDATE_TIME.getValue().get(id);
            if (object instanceof Double) {
                upTime = new BigDecimal((Double) object).longValue();
            } else if (object instanceof Long) {
                upTime = (long) object;
            }
        } catch (Exception e) {
            //ignore error
        }
        return updateTime > upTime;
    }
}

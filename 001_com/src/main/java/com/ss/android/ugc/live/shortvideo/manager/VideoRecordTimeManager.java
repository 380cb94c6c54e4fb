/*
 * Totals recording time in static fields, so every caller shares one duration and one start flag.
 * addDuration counts intervals only while markStart is true.
 */
package com.ss.android.ugc.live.shortvideo.manager;

public class VideoRecordTimeManager {
    private static VideoRecordTimeManager sVideoRecordTimeManager;
    private static long                   duration = 0;
    private static boolean                markStart = false;

    public long getDuration() {
        return duration;
    }

    public boolean isMarkStart() {
        return markStart;
    }

    private VideoRecordTimeManager() {
    }

    public static VideoRecordTimeManager getInstance() {
        if (sVideoRecordTimeManager == null) {
            sVideoRecordTimeManager = new VideoRecordTimeManager();
        }
        return sVideoRecordTimeManager;
    }

    public void setDuration(long duration) {
        VideoRecordTimeManager.duration = duration;
    }

    public void setMarkStart(boolean markStart) {
        VideoRecordTimeManager.markStart = markStart;
    }

    public void addDuration(long interval) {
        // For example, with duration 1000 and markStart true, an interval of 33 makes the total
        // 1033; with markStart false, the total stays 1000.
        if (markStart)
            VideoRecordTimeManager.duration += interval;
    }
}

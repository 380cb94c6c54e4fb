// Stand-in for the monitor library's log uploader; it uploads nothing (not served by any registry).
package com.bytedance.framwork.core.monitor;

public class a_2 {
    public interface IALogFlush {
        void flushAlogDataToFile();
    }

    public static void activeUploadAlog(String logDir, long startTime, long endTime, String scene, IALogFlush flush) {
    }
}

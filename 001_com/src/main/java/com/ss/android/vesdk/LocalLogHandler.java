// Stand-in for the video editing SDK (VESDK)'s LocalLogHandler (not served by any registry).
package com.ss.android.vesdk;

public interface LocalLogHandler {
    void logToLocal(int logLevel, String log);
}

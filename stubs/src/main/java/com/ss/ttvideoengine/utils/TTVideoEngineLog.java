// Stand-in for the video player engine (ttvideoengine)'s TTVideoEngineLog (not served by any registry).
package com.ss.ttvideoengine.utils;

public class TTVideoEngineLog {
    private static volatile int logType;
    private static volatile int logLevel;

    public static void turnOn(int type, int level) {
        logType = type;
        logLevel = level;
    }

    public static boolean isOn(int type) {
        return logType == type && logLevel > 0;
    }
}

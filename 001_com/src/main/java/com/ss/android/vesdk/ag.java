// Stand-in for the video editing SDK (VESDK)'s ag (not served by any registry).
package com.ss.android.vesdk;

/**
 * Only static methods, with no fields: each void call returns without effect,
 * needUpdateEffectModelFiles always gives false, and registerLogger and applogRegister keep
 * nothing, so no handler passed in is ever called back.
 */
public class ag {
    public static void init(android.content.Context p0, String p1) {}
    public static void setMonitorServer(int p0) {}
    public static void setCloudConfigEnable(boolean p0) {}
    public static void setAssetManagerEnable(boolean p0) {}
    public static void setLogLevel(byte p0) {}
    public static void enableNewRecorder(boolean p0) {}
    public static void enableAudioSDKApiV2(boolean p0) {}
    public static boolean needUpdateEffectModelFiles() { return false; }
    public static void updateEffectModelFiles() {}
    public static void registerLogger(com.ss.android.vesdk.LocalLogHandler p0) {}
    public static void applogRegister(com.ss.android.vesdk.VEListener.b p0) {}
}

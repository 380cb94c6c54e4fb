// Stand-in for the video editing SDK (VESDK)'s VESdkConfig (not served by any registry).
package com.ss.android.vesdk;

public class VESdkConfig {
    public static void setCloudConfigEnable(boolean p0) {}
    public static void setAssetManagerEnable(boolean p0) {}
    public static void enableNewRecorder(boolean p0) {}
    public static void monitorClear() {}
    public static void setAppFiled(com.ss.android.vesdk.VEAppField p0) {}
    public static void init(android.content.Context p0, String p1) {}
    public static void setCloudConfigServer(int p0) {}
    public static void monitorRegister(Object p0) {}
    public static void setEffectResourceFinder(Object p0) {}
}

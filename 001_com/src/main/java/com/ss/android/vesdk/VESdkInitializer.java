// Stand-in for the video editing SDK (VESDK)'s VESdkInitializer (not served by any registry).
package com.ss.android.vesdk;

public class VESdkInitializer {
    public static void init(android.content.Context p0, String p1) {}
    public static void setCloudConfigEnable(boolean p0) {}
    public static void setAssetManagerEnable(boolean p0) {}
}

// Stand-in for the media recording library (medialib)'s TimeSpeedModel (not served by any registry).
package com.ss.android.medialib.coexist.model;

public class TimeSpeedModel {
    public static long calculateRealTime(java.util.List p0) { return 0; }
    public TimeSpeedModel() {}
    public TimeSpeedModel(long p0, double p1) {}
}

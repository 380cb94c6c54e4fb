// Stand-in for the video editing SDK (VESDK)'s SensorInfo (not served by any registry).
package com.ss.android.vesdk;

public class SensorInfo {
    private static final SensorInfo INSTANCE = new SensorInfo();

    public static SensorInfo getInstance() { return INSTANCE; }
    public boolean isSensorMode() { return false; }
    public int latitude;
    public int longitude;
    public int accuracy;
    public int gpsTimestamp;
    public int sensorTimestamp;
    public int trueHeading;
    public int quaternion;
    public int fov;
}

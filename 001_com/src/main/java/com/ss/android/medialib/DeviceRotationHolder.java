// Stand-in for the media recording library (medialib)'s DeviceRotationHolder (not served by any registry).
package com.ss.android.medialib;

public class DeviceRotationHolder {
    private static final DeviceRotationHolder INSTANCE = new DeviceRotationHolder();

    public static DeviceRotationHolder getInstance() { return INSTANCE; }
    public void setDeviceRotation(float[] p0) {}
}

// Stand-in for the video editing SDK (VESDK)'s VEAppField (not served by any registry).
package com.ss.android.vesdk;

public class VEAppField {
    public int version;
    public int userId;
    public int deviceId;
}

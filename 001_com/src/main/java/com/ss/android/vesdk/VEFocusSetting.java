// Stand-in for the video editing SDK (VESDK)'s VEFocusSetting (not served by any registry).
package com.ss.android.vesdk;

public class VEFocusSetting {
    public static class Builder {
    }
    public void setX(int p0) {}
    public void setY(int p0) {}
    public boolean getCameraFaceFocusPoint() { return false; }
}

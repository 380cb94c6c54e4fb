// Stand-in for the camera engine (ttvecamera)'s TEPlane (not served by any registry).
package com.ss.android.ttvecamera;

public class TEPlane {
    public TEPlane() {}
    public TEPlane(Object[] p0) {}
}

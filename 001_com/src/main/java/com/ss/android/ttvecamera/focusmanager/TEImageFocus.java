// Stand-in for the camera engine (ttvecamera)'s TEImageFocus (not served by any registry).
package com.ss.android.ttvecamera.focusmanager;

public class TEImageFocus {
    public TEImageFocus() {}
    public TEImageFocus(com.ss.android.ttvecamera.hwcamera.TECHRYImageMode p0) {}
}

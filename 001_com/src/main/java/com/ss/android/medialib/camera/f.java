// Stand-in for the media recording library (medialib)'s f (not served by any registry).
package com.ss.android.medialib.camera;

public class f {
    public int mCameraHardwareSupportLevel;
}

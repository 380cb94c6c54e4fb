// Stand-in for the video editing SDK (VESDK)'s ROTATE_DEGREE (not served by any registry).
package com.ss.android.vesdk;

public enum ROTATE_DEGREE {
        ROTATE_270,
        ROTATE_180,
        ROTATE_90,
        ROTATE_NONE,
    ;
}

// Stand-in for the video editing SDK (VESDK)'s VECommonCallback (not served by any registry).
package com.ss.android.vesdk;

public interface VECommonCallback {
    void onCallback(int type, int ext, float arg1, String arg2);
}

// Stand-in for the video editing SDK (VESDK)'s EditorCallback (not served by any registry).
package com.ss.android.vesdk;

public interface EditorCallback {
    void onCallback(int i, int i1, float v, String s);
}

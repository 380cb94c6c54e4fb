// Stand-in for the video editing SDK (VESDK)'s x (not served by any registry).
package com.ss.android.vesdk;

public class x {
    public void logToLocal(int level, String log) {}
}

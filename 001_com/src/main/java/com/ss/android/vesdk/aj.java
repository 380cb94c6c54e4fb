// Stand-in for the video editing SDK (VESDK)'s aj (not served by any registry).
package com.ss.android.vesdk;

public class aj {
    public aj() {}
    public aj(String[] p0) {}
}

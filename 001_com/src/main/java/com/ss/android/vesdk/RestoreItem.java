// Stand-in for the video editing SDK (VESDK)'s RestoreItem (not served by any registry).
package com.ss.android.vesdk;

public class RestoreItem {
    public void getSpeed() {}
    public Object getDuration() { return null; }
    public RestoreItem() {}
    public RestoreItem(long p0, double p1) {}
}

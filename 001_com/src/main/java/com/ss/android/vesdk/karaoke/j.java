// Stand-in for the video editing SDK (VESDK)'s j (not served by any registry).
package com.ss.android.vesdk.karaoke;

public class j {
    public int enable;
    public int roomSize;
    public int hfDamping;
    public int stereoDepth;
    public int dry;
    public int wet;
    public int dryGainDB;
    public int wetGainDB;
    public int dryOnly;
    public int wetOnly;
    public int weightId;
}

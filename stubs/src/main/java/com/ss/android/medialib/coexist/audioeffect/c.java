// Stand-in for the media recording library (medialib)'s c (not served by any registry).
package com.ss.android.medialib.coexist.audioeffect;

public class c {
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

// Stand-in for the video editing SDK (VESDK)'s KaraokeConfig (not served by any registry).
package com.ss.android.vesdk;

public class KaraokeConfig {
    public static void setConfig(int p0) {}
}

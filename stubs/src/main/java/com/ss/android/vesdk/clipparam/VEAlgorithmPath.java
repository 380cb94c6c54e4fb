// Stand-in for the video editing SDK (VESDK)'s VEAlgorithmPath (not served by any registry).
package com.ss.android.vesdk.clipparam;

public class VEAlgorithmPath {
    public void setDownBeatsPath(String p0) {}
    public void setVeBeatsPath(String p0) {}
    public void setNoStrengthBeatsPath(String p0) {}
    public void setOnlineBeatsPath(String p0) {}
}

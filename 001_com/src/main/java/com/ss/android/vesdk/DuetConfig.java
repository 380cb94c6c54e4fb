// Stand-in for the video editing SDK (VESDK)'s DuetConfig (not served by any registry).
package com.ss.android.vesdk;

public class DuetConfig {
    public Object getDuetVideoPath() { return null; }
    public Object getXInPercent() { return null; }
    public void getYInPercent() {}
    public Object getAlpha() { return null; }
    public Object getIsFitMode() { return null; }
}

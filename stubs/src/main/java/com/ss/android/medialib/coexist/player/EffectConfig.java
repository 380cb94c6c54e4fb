// Stand-in for the media recording library (medialib)'s EffectConfig (not served by any registry).
package com.ss.android.medialib.coexist.player;

public class EffectConfig {
    public Object setEffectFiles(String p0, String p1, String p2, String p3) { return null; }
    public void setFilter(String p0) {}
    public void setEffectModelDir(String p0) {}
    public void setEffectType(int p0) {}
}

// Stand-in for the camera engine (ttvecamera)'s TEFocusSettings (not served by any registry).
package com.ss.android.ttvecamera;

public class TEFocusSettings {
    public float getX() { return 0; }
    public float getY() { return 0; }
    public int getDisplayDensity() { return 0; }
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
    public TEFocusSettings() {}
    public TEFocusSettings(int p0, int p1, int p2, int p3, float p4) {}
}

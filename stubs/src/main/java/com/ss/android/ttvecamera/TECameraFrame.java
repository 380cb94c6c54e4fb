// Stand-in for the camera engine (ttvecamera)'s TECameraFrame (not served by any registry).
package com.ss.android.ttvecamera;

public class TECameraFrame {
    public static int ETEPixelFormat;
    public Object getSize() { return null; }
    public boolean getFacing() { return false; }
    public int getRotation() { return 0; }
    public boolean getPixelFormat() { return false; }
    public Object getTextureID() { return null; }
    public Object getMVPMatrix() { return null; }
    public static class ETEPixelFormat {
    }
    public boolean getType() { return false; }
    public Object getPlans() { return null; }
    public int getTimeStampNS() { return 0; }
    public Object getBufferData() { return null; }
}

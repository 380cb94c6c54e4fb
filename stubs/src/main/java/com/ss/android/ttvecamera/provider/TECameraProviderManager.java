// Stand-in for the camera engine (ttvecamera)'s TECameraProviderManager (not served by any registry).
package com.ss.android.ttvecamera.provider;

public class TECameraProviderManager {
    public Object getProvider() { return null; }
    public Object getPreviewSurfaces() { return null; }
    public Object getPreviewSurface() { return null; }
}

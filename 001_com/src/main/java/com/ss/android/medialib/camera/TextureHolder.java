// Stand-in for the media recording library (medialib)'s TextureHolder (not served by any registry).
package com.ss.android.medialib.camera;

public class TextureHolder {
    public void updateTexImage() {}
    public boolean getSurfaceTexture() { return false; }
    public Object getSurfaceTimeStamp() { return null; }
    public void onCreate() {}
    public void getSurfaceTextureID() {}
    public void onDestroy() {}
}

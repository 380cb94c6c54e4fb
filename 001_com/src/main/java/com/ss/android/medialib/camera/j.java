// Stand-in for the media recording library (medialib)'s j (not served by any registry).
package com.ss.android.medialib.camera;

public class j {
    private static final j INSTANCE = new j();

    public static j getInstance() { return INSTANCE; }
    public void close() {}
    public void open(com.ss.android.medialib.camera.e p0) {}
    public void init(com.ss.android.medialib.camera.f p0) {}
}

// Stand-in for the media recording library (medialib)'s e (not served by any registry).
package com.ss.android.medialib.camera;

public class e {
    public void onOpenSuccess(int i) {}
    public void onOpenFail(int i1, int i2, String s) {}
}

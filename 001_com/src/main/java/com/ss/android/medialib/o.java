// Stand-in for the media recording library (medialib)'s o (not served by any registry).
package com.ss.android.medialib;

public class o {
    private static final o INSTANCE = new o();

    public static o getInstance() { return INSTANCE; }
    public static void setProgressListener(Object p0) {}
    public Object SynMarkRender(String p0, String[] p1, String p2, boolean p3, int p4) { return null; }
}

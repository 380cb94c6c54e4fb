// Stand-in for the media recording library (medialib)'s DRCParams (not served by any registry).
package com.ss.android.medialib.coexist.model;

public class DRCParams {
    public static Object toArray(com.ss.android.medialib.coexist.model.DRCParams p0) { return null; }
}

// Stand-in for the media recording library (medialib)'s d (not served by any registry).
package com.ss.android.medialib.coexist;

public class d {
    public static class a_2 {
    }
}

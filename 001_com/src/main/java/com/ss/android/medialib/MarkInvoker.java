// Stand-in for the media recording library (medialib)'s MarkInvoker (not served by any registry).
package com.ss.android.medialib;

public class MarkInvoker {
    public static class a_2 {
    }
}

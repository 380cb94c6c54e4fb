// Stand-in for the media recording library (medialib)'s NativePort (not served by any registry).
package com.ss.android.medialib;

public class NativePort {
    public static int LibraryLoader;
}

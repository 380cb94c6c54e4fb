// Stand-in for the media recording library (medialib)'s FileUtils (not served by any registry).
package com.ss.android.medialib;

public class FileUtils {
    public static boolean checkFileExists(String p0) { return false; }
}

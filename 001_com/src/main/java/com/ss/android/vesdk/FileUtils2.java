// Stand-in for the video editing SDK (VESDK)'s FileUtils2 (not served by any registry).
package com.ss.android.vesdk;

public class FileUtils2 {
    public static void deleteFile(String p0) {}
}

// Stand-in for the media recording library (medialib)'s ResolutionConfig (not served by any registry).
package com.ss.android.medialib.config;

public class ResolutionConfig {
    public static int resolutionList;
}

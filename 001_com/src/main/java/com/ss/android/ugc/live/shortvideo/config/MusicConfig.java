/*
 * Holds one shared timeout value, 61000; the code here states no unit for it.
 */
package com.ss.android.ugc.live.shortvideo.config;

public class MusicConfig {
    public static final int timeout = 61000;
}

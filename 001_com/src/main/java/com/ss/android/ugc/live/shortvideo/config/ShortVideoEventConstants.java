/*
 * Holds no members.
 */
package com.ss.android.ugc.live.shortvideo.config;

public class ShortVideoEventConstants {
}

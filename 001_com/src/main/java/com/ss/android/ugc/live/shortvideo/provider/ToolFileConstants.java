/*
 * Declares an empty interface that holds no constants or methods.
 */
package com.ss.android.ugc.live.shortvideo.provider;

public interface ToolFileConstants {
}

/*
 * Reads a media id out of a push message's content string.
 */
package com.ss.android.ugc.core.depend.push;

public interface IPushExtractor {
    long getMediaId(String content);
}

/*
 * Supplies three strings: the gaid, the HB info and the ad user agent.
 */
package com.ss.android.ugc.live.feed.symphony;

public interface FeedSymphony {
    String getGaid();

    String getHBInfo();

    String getAdUserAgent();
}

/*
 * Declares a boolean live flag that callers can read and set.
 */
package com.ss.android.ugc.live.profile.publish.live;

public interface LiveStatus {

    boolean isLive();

    void setLive(boolean live);
}

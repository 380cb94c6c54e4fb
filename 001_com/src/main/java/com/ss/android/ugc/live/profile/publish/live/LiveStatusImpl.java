/*
 * Keeps the live flag in a package-visible field that reads false until setLive is called.
 */
package com.ss.android.ugc.live.profile.publish.live;

public class LiveStatusImpl implements LiveStatus {

    boolean isLive;

    @Override
    public boolean isLive() {
        return isLive;
    }

    @Override
    public void setLive(boolean live) {
        isLive = live;
    }
}

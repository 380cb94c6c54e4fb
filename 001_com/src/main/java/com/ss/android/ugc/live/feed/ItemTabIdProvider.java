/*
 * Supplies a single long tab id for an item.
 */
package com.ss.android.ugc.live.feed;

public interface ItemTabIdProvider {
    long getItemTabId();
}

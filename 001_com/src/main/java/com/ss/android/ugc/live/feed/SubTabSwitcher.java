/*
 * Callback asking its implementer to switch to the sub-tab with this id.
 */
package com.ss.android.ugc.live.feed;

public interface SubTabSwitcher {
    void switchToSubTab(long subTabId);
}

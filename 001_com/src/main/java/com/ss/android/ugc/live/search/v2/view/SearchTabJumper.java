/*
 * Implemented by a host that switches to the tab at an index.
 */
package com.ss.android.ugc.live.search.v2.view;

public interface SearchTabJumper {
    void jumpToTab(int index);
}

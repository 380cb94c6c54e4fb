/*
 * Contract for admitting a named guide view and releasing it later; addGuideView reports whether
 * the view was admitted.
 */
package com.ss.android.ugc.live.detail.guide2;

public interface GuideViewTracker {
    boolean addGuideView(String name);

    void removeGuideView(String name);
}

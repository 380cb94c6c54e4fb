/*
 * Callbacks for a change of top click and for becoming the primary fragment.
 */
package com.ss.android.ugc.live.follow.gossip;

public interface GossipShowMoc {
    void onTopClickChange();

    void onSetAsPrimaryFragment();
}

/*
 * Holds one abstract method that takes no arguments and returns a GossipFeedFragment.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedFragment;

public abstract class GossipFeedFragmentBindingModule {

	public abstract GossipFeedFragment provideComSsAndroidUgcLiveFollowGossipUiGossipFeedFragment();

}

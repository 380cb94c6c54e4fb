/*
 * Returns a GossipFeedFragment unchanged, typed as its support Fragment base class.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.support.v4.app.Fragment;

import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedFragment;

public abstract class GossipFeedFragmentModule {

	public static final Fragment provideContribute(GossipFeedFragment fragment) {
		return fragment;
	}

}

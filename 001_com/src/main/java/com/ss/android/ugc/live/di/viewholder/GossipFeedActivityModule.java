/*
 * Binds the gossip feed activity as the FragmentActivity that dependents in its subcomponent
 * receive.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedActivity;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class GossipFeedActivityModule {

	/**
	 * With PerActivity, the binding is cached once per activity subcomponent.
	 */
	@PerActivity
	@Provides
	public static final FragmentActivity provideContribute(GossipFeedActivity activity) {
		return activity;
	}

}

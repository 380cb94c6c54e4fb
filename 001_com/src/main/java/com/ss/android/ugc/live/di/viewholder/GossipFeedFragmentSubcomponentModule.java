/*
 * Registers the per-fragment Dagger subcomponent that injects GossipFeedFragment. It gathers the
 * gossip adapter and model bindings, follow recommendation and view holder bindings, and the
 * fragment module.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedFragment;
import com.ss.android.ugc.live.follow.recommend.FollowRecommendModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {GossipFeedFragmentSubcomponentModule.GossipFeedFragmentSubcomponent.class})
public abstract class GossipFeedFragmentSubcomponentModule {

	 // Two modules share the simple name GossipModule, so both are written with full package names
	 // to keep them apart.
	 @PerFragment
    @Subcomponent(modules = {
            com.ss.android.ugc.live.follow.gossip.ui.adapter.GossipModule.class,
            com.ss.android.ugc.live.follow.gossip.model.GossipModule.class,
            FollowRecommendModule.class,
            FollowViewHolderModule.class,
            GossipFeedBindingsModule.class,
            com.ss.android.ugc.live.di.viewholder.GossipFeedFragmentModule.class })
    public interface GossipFeedFragmentSubcomponent extends AndroidInjector<GossipFeedFragment> {

        // This factory builds the subcomponent from the fragment being injected.
        @Subcomponent.Factory()
        interface GossipFeedFragmentSubcomponentFactory extends AndroidInjector.Factory<GossipFeedFragment> {
        }
    }

}

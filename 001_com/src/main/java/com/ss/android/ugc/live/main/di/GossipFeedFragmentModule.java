/*
 * Declares the PerFragment Dagger subcomponent that injects GossipFeedFragment. Its graph combines
 * gossip adapter and gossip model bindings with the follow-recommend and follow view-holder
 * modules that FeedFollowFragment's graph also uses.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedFragment;
import com.ss.android.ugc.live.follow.gossip.ui.adapter.GossipAdapterModule;
import com.ss.android.ugc.live.follow.recommend.FollowRecommendModule;
import com.ss.android.ugc.live.di.viewholder.FollowViewHolderModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {GossipFeedFragmentModule.GossipFeedFragmentSubcomponent.class})

public abstract class GossipFeedFragmentModule {
    public GossipFeedFragmentModule() {
    }

    // GossipModule is written with its full package path because it is not imported. A rename or
    // move must update this reference as well.
    @Subcomponent(modules = {GossipAdapterModule.class, com.ss.android.ugc.live.follow.gossip.model.GossipModule.class, FollowRecommendModule.class, FollowViewHolderModule.class})
    @PerFragment
    public interface GossipFeedFragmentSubcomponent extends AndroidInjector<GossipFeedFragment> {
        @Subcomponent.Factory
        interface GossipFeedFragmentSubcomponentFactory extends AndroidInjector.Factory<GossipFeedFragment> {
        }
    }
}

/*
 * Registers the Dagger subcomponent that injects GossipFeedActivity. It combines the fragment
 * binding, view model and activity modules under PerActivity scope.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {GossipFeedActivitySubcomponentModule.GossipFeedActivitySubcomponent.class})
public abstract class GossipFeedActivitySubcomponentModule {

	 @PerActivity
    @Subcomponent(modules = {GossipFeedFragmentBindingModule.class, ActivityViewModelModule.class, GossipFeedActivityModule.class})
    public interface GossipFeedActivitySubcomponent extends AndroidInjector<GossipFeedActivity> {

        // Dagger creates one subcomponent per injected activity through this factory, taking that
        // activity as its seed instance.
        @Subcomponent.Factory()
        interface GossipFeedActivitySubcomponentFactory extends AndroidInjector.Factory<GossipFeedActivity> {
        }
    }

}

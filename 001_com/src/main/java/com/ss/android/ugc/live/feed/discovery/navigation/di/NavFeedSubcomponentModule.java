/*
 * Declares the per-fragment subcomponent that injects LocationSubFragment. It uses the same five
 * modules as the discovery sub-fragment subcomponent, so the two fragments are wired alike, but
 * each gets its own graph and its own scoped instances.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.di.FeedApiModule;
import com.ss.android.ugc.live.feed.di.FeedItemModule;
import com.ss.android.ugc.live.feed.di.FeedViewHolderModule4;
import com.ss.android.ugc.live.feed.di.FeedViewModelModule;
import com.ss.android.ugc.live.feed.discovery.adapter.di.DiscoveryAdapterModule;
import com.ss.android.ugc.live.feed.discovery.subTabs.LocationSubFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {NavFeedSubcomponentModule.NavFeedSubcomponent.class})
public abstract class NavFeedSubcomponentModule {
    // @PerFragment bindings from these modules, including the two discovery adapters, are shared
    // only within one subcomponent instance.
    @PerFragment
    @Subcomponent(modules = {
            FeedViewModelModule.class,
            FeedItemModule.class,
            FeedApiModule.class,
            DiscoveryAdapterModule.class,
            FeedViewHolderModule4.class})
    public interface NavFeedSubcomponent extends AndroidInjector<LocationSubFragment> {

        // Calling create(fragment) builds the subcomponent for that LocationSubFragment.
        @Subcomponent.Factory
        interface NavFeedSubcomponentFactory extends AndroidInjector.Factory<LocationSubFragment> { }

    }
}

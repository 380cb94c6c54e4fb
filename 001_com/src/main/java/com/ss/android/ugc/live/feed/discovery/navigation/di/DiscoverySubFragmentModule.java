/*
 * Declares the per-fragment subcomponent that injects DiscoverySubFragment. It combines the feed
 * view model, item, API, discovery adapter and view-holder modules in one graph, so the fragment
 * can receive both discovery adapters together with the feed pieces they rely on.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.di.FeedApiModule;
import com.ss.android.ugc.live.feed.di.FeedItemModule;
import com.ss.android.ugc.live.feed.di.FeedViewHolderModule4;
import com.ss.android.ugc.live.feed.di.FeedViewModelModule;
import com.ss.android.ugc.live.feed.discovery.adapter.di.DiscoveryAdapterModule;
import com.ss.android.ugc.live.feed.discovery.subTabs.DiscoverySubFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {DiscoverySubFragmentModule.DiscoverySubFragmentSubcomponent.class})
public abstract class DiscoverySubFragmentModule {
    // Bindings marked @PerFragment in the listed modules, such as both discovery adapters, last
    // exactly as long as one subcomponent instance.
    @PerFragment
    @Subcomponent(modules = {
            FeedViewModelModule.class,
            FeedItemModule.class,
            FeedApiModule.class,
            DiscoveryAdapterModule.class,
            FeedViewHolderModule4.class})
    public interface DiscoverySubFragmentSubcomponent extends AndroidInjector<DiscoverySubFragment> {

        // Calling create(fragment) builds a subcomponent whose inject fills that fragment's
        // injected members.
        @Subcomponent.Factory
        interface DiscoverySubFragmentSubcomponentFactory extends AndroidInjector.Factory<DiscoverySubFragment> { }

    }
}

/*
 * Registers a Dagger subcomponent that injects DiscoveryActivity from NavDiscoveryAggregateModule,
 * DisSubTabLocateModule, NavTabViewModelModule, SyncContentModule and FeedRelateSearchModule over
 * the parent component's bindings.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.feed.discovery.navigation.di.DisSubTabLocateModule;
import com.ss.android.ugc.live.feed.discovery.navigation.di.NavDiscoveryAggregateModule;
import com.ss.android.ugc.live.feed.discovery.navigation.di.NavTabViewModelModule;
import com.ss.android.ugc.live.feed.discovery.navigation.view.DiscoveryActivity;
import com.ss.android.ugc.live.feed.relatesearch.FeedRelateSearchModule;
import com.ss.android.ugc.live.feed.synccontent.SyncContentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {DiscoveryActivityModule.DiscoveryActivitySubcomponent.class})
public abstract class DiscoveryActivityModule {
    // NavTabViewModelModule, SyncContentModule and FeedRelateSearchModule are also installed in
    // the FeedLocationActivity subcomponent, so changes to them affect both activities' graphs.
    @PerActivity
    @Subcomponent(modules = {NavDiscoveryAggregateModule.class, DisSubTabLocateModule.class, NavTabViewModelModule.class, SyncContentModule.class, FeedRelateSearchModule.class})
    public interface DiscoveryActivitySubcomponent extends AndroidInjector<DiscoveryActivity> {
        // create(activity) returns a new injector on each call, so scoped bindings are not shared
        // across DiscoveryActivity instances.
        @Subcomponent.Factory
        interface DiscoveryActivitySubcomponentFactory extends AndroidInjector.Factory<DiscoveryActivity> {
        }
    }
}

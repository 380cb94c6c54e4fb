/*
 * Registers a Dagger subcomponent that injects FeedLocationActivity from LocationFragmentModule,
 * FeedRelateSearchModule, SyncContentModule and NavTabViewModelModule on top of the parent
 * component's bindings.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.feed.city.di.LocationFragmentModule;
import com.ss.android.ugc.live.feed.city.ui.FeedLocationActivity;
import com.ss.android.ugc.live.feed.discovery.navigation.di.NavTabViewModelModule;
import com.ss.android.ugc.live.feed.relatesearch.FeedRelateSearchModule;
import com.ss.android.ugc.live.feed.synccontent.SyncContentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {FeedLocationActivityModule.FeedLocationActivitySubcomponent.class})
public abstract class FeedLocationActivityModule {
    // The last three modules are also installed in the DiscoveryActivity subcomponent. Each
    // subcomponent has its own graph, so any objects they bind in the @PerActivity scope are
    // separate for the two activities.
    @PerActivity
    @Subcomponent(modules = {LocationFragmentModule.class, FeedRelateSearchModule.class,
            SyncContentModule.class, NavTabViewModelModule.class})
    public interface FeedLocationActivitySubcomponent extends AndroidInjector<FeedLocationActivity> {
        @Subcomponent.Factory
        interface FeedLocationActivitySubcomponentFactory extends AndroidInjector.Factory<FeedLocationActivity> {
        }
    }
}

/*
 * Registers a per-activity Dagger subcomponent that injects NearbyActivity from four modules. They
 * are an empty-navigation module, a nav-tab view-model module, and the sync-content and
 * related-search modules that MainModule's subcomponent also uses.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.feed.discovery.NearbyActivity;
import com.ss.android.ugc.live.feed.discovery.navigation.di.EmptyNavigationModule;
import com.ss.android.ugc.live.feed.discovery.navigation.di.NavTabViewModelModule;
import com.ss.android.ugc.live.feed.relatesearch.FeedRelateSearchModule;
import com.ss.android.ugc.live.feed.synccontent.SyncContentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NearbyModule.NearbySubcomponent.class)
public abstract class NearbyModule {

    /**
     * These four modules must not bind the same key twice among themselves or with the parent, or
     * Dagger reports a duplicate binding at compile time.
     */
    @Subcomponent(modules = {
            EmptyNavigationModule.class,
            NavTabViewModelModule.class,
            SyncContentModule.class,
            FeedRelateSearchModule.class
    })
    @PerActivity
    public interface NearbySubcomponent extends AndroidInjector<NearbyActivity> {
        @Subcomponent.Factory
        interface NearbySubcomponentFactory extends AndroidInjector.Factory<NearbyActivity> {

        }
    }


}

/*
 * Uses dagger.android to generate a @PerFragment subcomponent that injects FeedLocationFragment.
 * That subcomponent installs LocationFeedModule, FeedItemModule, FeedApiModule and
 * TabTimeMocModule, so the fragment's repository and view model factory come from
 * LocationFeedModule.
 */
package com.ss.android.ugc.live.feed.city.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.feed.di.FeedApiModule
import com.ss.android.ugc.live.feed.di.FeedItemModule
import com.ss.android.ugc.live.feed.di.LocationFeedModule
import com.ss.android.ugc.live.feed.moc.TabTimeMocModule
import com.ss.android.ugc.live.feed.ui.FeedLocationFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LocationFragmentModule {

    /**
     * The generated injector is registered only when a parent component includes this abstract
     * module.
     */
    @PerFragment
    @ContributesAndroidInjector(
        modules = [
            LocationFeedModule::class,
            FeedItemModule::class,
            FeedApiModule::class,
            TabTimeMocModule::class
        ]
    )
    internal abstract fun contributeLocationFragment(): FeedLocationFragment
}

/*
 * Registers the per-fragment subcomponent that injects a FindFeedTabFragment.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedTabFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FeedFragmentModule.FeedFragmentSubcomponent.class)
public abstract class FeedFragmentModule {

    /**
     * Both SubpageModule and FindFeedDataModule are installed, so the adapter, holder factories,
     * repository and view model for one tab fragment come from one subcomponent.
     */
    @PerFragment
    @Subcomponent(
            modules = {FindFeedModule.SubpageModule.class, FindFeedModule.FindFeedDataModule.class}
    )
    public interface FeedFragmentSubcomponent extends AndroidInjector<FindFeedTabFragment> {
        // dagger-android calls this factory to create that subcomponent for a fragment instance.
        @Subcomponent.Factory
        interface FeedFragmentSubcomponentFactory extends AndroidInjector.Factory<FindFeedTabFragment> {
        }
    }
}

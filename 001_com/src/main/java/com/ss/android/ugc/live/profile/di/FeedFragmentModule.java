/*
 * Registers a Dagger subcomponent that injects PrivateFeedFragment, combining the feed view-model,
 * profile feed API and private-feed modules under fragment scope.
 */
package com.ss.android.ugc.live.profile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.di.FeedViewModelModule;
import com.ss.android.ugc.live.profile.feed.privatefeed.PrivateFeedFragment;
import com.ss.android.ugc.live.profile.feed.privatefeed.adapter.PrivateFeedModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FeedFragmentModule.FeedFragmentSubcomponent.class)
public abstract class FeedFragmentModule {


    @Subcomponent(modules = {FeedViewModelModule.class, ProfileFeedApiModule.class, PrivateFeedModule.class})
    @PerFragment
    public interface FeedFragmentSubcomponent extends AndroidInjector<PrivateFeedFragment> {
        @Subcomponent.Factory
        interface FeedFragmentSubcomponentFactory extends Factory<PrivateFeedFragment> {
        }
    }
}

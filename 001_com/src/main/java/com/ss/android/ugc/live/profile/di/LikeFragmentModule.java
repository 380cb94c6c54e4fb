/*
 * Registers a fragment-scoped Dagger subcomponent that injects LikeFragment using the feed
 * view-model, profile feed API and like view-holder modules.
 */
package com.ss.android.ugc.live.profile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.di.FeedViewModelModule;
import com.ss.android.ugc.live.profile.like.LikeFragment;
import com.ss.android.ugc.live.profile.like.di.LikeViewHolderModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LikeFragmentModule.LikeFragmentSubcomponent.class)
public abstract class LikeFragmentModule {
    @Subcomponent(modules = {FeedViewModelModule.class, ProfileFeedApiModule.class, LikeViewHolderModule.class})
    @PerFragment
    public interface LikeFragmentSubcomponent extends AndroidInjector<LikeFragment> {
        // dagger-android uses this factory to create one subcomponent for each LikeFragment it
        // injects.
        @Subcomponent.Factory
        interface LikeFragmentSubcomponentFactory extends Factory<LikeFragment> {
        }
    }
}

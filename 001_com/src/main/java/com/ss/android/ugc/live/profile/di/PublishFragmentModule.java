/*
 * Registers a fragment-scoped Dagger subcomponent that injects PublishFeedFragment, combining the
 * publish feed, profile feed API, profile view-holder and live preview modules.
 */
package com.ss.android.ugc.live.profile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.di.PublishFeedModule;
import com.ss.android.ugc.live.profile.publish.PublishFeedFragment;
import com.ss.android.ugc.live.profile.publish.di.LivePreviewModule;
import com.ss.android.ugc.live.profile.publish.di.ProfileViewHolderModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PublishFragmentModule.PublishFragmentSubcomponent.class)
public abstract class PublishFragmentModule {


    /**
     * Uses PublishFeedModule where the like and private feed subcomponents use
     * FeedViewModelModule; the FeedApi still comes from ProfileFeedApiModule.
     */
    @Subcomponent(modules = {PublishFeedModule.class, ProfileFeedApiModule.class, ProfileViewHolderModule.class, LivePreviewModule.class})
    @PerFragment
    public interface PublishFragmentSubcomponent extends AndroidInjector<PublishFeedFragment> {
        @Subcomponent.Factory
        interface PublishFragmentSubcomponentFactory extends Factory<PublishFeedFragment> {
        }
    }
}

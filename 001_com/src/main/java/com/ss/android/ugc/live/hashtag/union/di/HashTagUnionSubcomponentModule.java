/*
 * Registers a per-fragment Dagger subcomponent that injects HashTagUnionFragment, with the same
 * module list as the one used for HashTagNormalFragment; dagger.android builds it through the
 * nested factory.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.di.FeedViewModelModule;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionFragment;
import com.ss.android.ugc.live.music.di.MusicModule;
import com.ss.android.ugc.live.videochat.VideoChatModule;
import com.ss.android.ugc.live.videochat.VideoChatModule2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {
        HashTagUnionSubcomponentModule.HashTagUnionSubcomponent.class
})
public abstract class HashTagUnionSubcomponentModule {


    // Because scope lives in each subcomponent instance, the two fragment types never share their
    // per-fragment APIs, repository or view models.
    @PerFragment
    @Subcomponent(modules = {
            HashTagUnionModule.HashTagFragmentModule.class,
            MusicModule.class,
            EventTracker.class,
            VideoChatModule2.class,
            VideoChatModule.class,
            FeedViewModelModule.class
    })
    public interface HashTagUnionSubcomponent extends AndroidInjector<HashTagUnionFragment> {

        @Subcomponent.Factory
        interface HashTagUnionSubcomponentFactory extends AndroidInjector.Factory<HashTagUnionFragment> {

        }
    }

}

/*
 * Registers a per-fragment Dagger subcomponent that injects HashTagNormalFragment. It is built
 * from the hashtag fragment module together with music, EventTracker, both video-chat modules and
 * the feed view-model module, and its factory lets dagger.android create one subcomponent for each
 * fragment it injects.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.di.FeedViewModelModule;
import com.ss.android.ugc.live.hashtag.union.HashTagNormalFragment;
import com.ss.android.ugc.live.music.di.MusicModule;
import com.ss.android.ugc.live.videochat.VideoChatModule;
import com.ss.android.ugc.live.videochat.VideoChatModule2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {
        HashTagActivitySubcomponentModule.HashTagActivitySubcomponent.class
})
public abstract class HashTagActivitySubcomponentModule {


    // Every @PerFragment binding in these modules, such as the APIs and the repository, is shared
    // only inside one such subcomponent.
    @PerFragment
    @Subcomponent(modules = {
            HashTagUnionModule.HashTagFragmentModule.class,
            MusicModule.class,
            EventTracker.class,
            VideoChatModule2.class,
            VideoChatModule.class,
            FeedViewModelModule.class
    })
    public interface HashTagActivitySubcomponent extends AndroidInjector<HashTagNormalFragment> {

        @Subcomponent.Factory
        interface HashTagActivitySubcomponentFactory extends AndroidInjector.Factory<HashTagNormalFragment> {

        }
    }

}

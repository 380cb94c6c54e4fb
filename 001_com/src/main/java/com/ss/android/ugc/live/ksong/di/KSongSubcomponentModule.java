/*
 * Declares the fragment-scoped subcomponent that dagger.android uses to inject KSongHotFragment.
 * It installs both hot feed modules plus FeedViewModelModule, so their @PerFragment bindings last
 * as long as one fragment's subcomponent.
 */
package com.ss.android.ugc.live.ksong.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.di.FeedViewModelModule;
import com.ss.android.ugc.live.ksong.KSongHotFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {KSongSubcomponentModule.KSongHotFeedSubcomponent.class})
public abstract class KSongSubcomponentModule {
    /*********************Android Injection*******************************/
    @Subcomponent(modules = {KSongHotFeedModule.KSongHotFeedViewHolderModule.class, KSongHotFeedModule.KSongHotFeedBlockModule.class, FeedViewModelModule.class})
    @PerFragment
    public interface KSongHotFeedSubcomponent extends AndroidInjector<KSongHotFragment> {
        // dagger.android calls this with the fragment instance to create the subcomponent.
        @Subcomponent.Factory
        interface KSongHotFeedSubcomponentFactory extends AndroidInjector.Factory<KSongHotFragment> {
        }
    }
}

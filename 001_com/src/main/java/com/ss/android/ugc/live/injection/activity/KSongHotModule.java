/*
 * Registers a per-activity Dagger subcomponent that injects KSongHotActivity from
 * KSongHotFeedModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.ksong.KSongHotActivity;
import com.ss.android.ugc.live.ksong.di.KSongHotFeedModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = KSongHotModule.KSongHotSubcomponent.class)
public abstract class KSongHotModule {

    /**
     * A single module may be given without braces; Java reads it as a one-element array, the same
     * as the braced lists elsewhere.
     */
    @PerActivity
    @Subcomponent(modules = KSongHotFeedModule.class)
    public interface KSongHotSubcomponent extends AndroidInjector<KSongHotActivity> {

        @Subcomponent.Factory
        interface KSongHotSubcomponentFactory extends AndroidInjector.Factory<KSongHotActivity> {}
    }
}

/*
 * Declares a Dagger module whose only job is to register a fragment-scoped subcomponent for
 * injecting HorizentalPlayerFragment, with its bindings taken from HorizontalPlayerModule.
 */
package com.ss.android.ugc.live.horizentalplayer.di;

import com.ss.android.ugc.core.di.scope.PerFragment;

import com.ss.android.ugc.live.horizentalplayer.HorizentalPlayerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {HorizontalPlayerModule2.VideoPlayerSubcomponent.class})
public abstract class HorizontalPlayerModule2 {

    @PerFragment
    @Subcomponent(modules = {HorizontalPlayerModule.class})
    public interface VideoPlayerSubcomponent extends AndroidInjector<HorizentalPlayerFragment> {

        // Dagger's Android injection uses this factory to build the subcomponent for a given
        // fragment instance.
        @Subcomponent.Factory
        interface VideoPlayerSubcomponentFactory extends AndroidInjector.Factory<HorizentalPlayerFragment> {
        }

    }

}

/*
 * Registers a per-activity Dagger subcomponent that injects LiveSplashAdActivity with bindings
 * from SplashViewModelModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.splash.LiveSplashAdActivity;
import com.ss.android.ugc.live.splash.SplashViewModelModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LiveSplashAdModule.LiveSplashAdSubcomponent.class)
public abstract class LiveSplashAdModule {

    /**
     * The trailing comma after the only module is legal in a Java array initializer and adds no
     * entry.
     */
    @PerActivity
    @Subcomponent(
            modules = {
                    SplashViewModelModule.class,
            }
    )
    public interface LiveSplashAdSubcomponent extends AndroidInjector<LiveSplashAdActivity> {

        // create binds the activity instance into this graph.
        @Subcomponent.Factory
        interface LiveSplashAdSubcomponentFactory extends AndroidInjector.Factory<LiveSplashAdActivity> {
        }
    }

}

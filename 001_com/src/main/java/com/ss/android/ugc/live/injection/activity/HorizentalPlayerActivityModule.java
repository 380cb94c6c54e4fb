/*
 * Attaches a @PerActivity subcomponent for HorizentalplayerActivity whose only module is the
 * nested HorPlayFragmentModule of HorizontalPlayerModule. The factory builds one subcomponent from
 * each activity instance, and scoped bindings inside it are shared only within that subcomponent.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.horizentalplayer.HorizentalplayerActivity;
import com.ss.android.ugc.live.horizentalplayer.di.HorizontalPlayerModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {HorizentalPlayerActivityModule.HorizentalPlayerComponent.class}
)

public abstract class HorizentalPlayerActivityModule {

    @PerActivity
    @Subcomponent(
        modules = {HorizontalPlayerModule.HorPlayFragmentModule.class}
    )
    public interface HorizentalPlayerComponent extends AndroidInjector<HorizentalplayerActivity> {
        @Subcomponent.Factory
        interface HorizentalPlayerComponentFactory extends
                AndroidInjector.Factory<HorizentalplayerActivity> {
        }
    }
}

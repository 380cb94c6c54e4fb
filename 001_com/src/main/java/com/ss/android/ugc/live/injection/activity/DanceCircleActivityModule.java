/*
 * Registers a Dagger subcomponent that injects DanceCircleActivity from DanceCircleModule and the
 * parent graph; the factory's create method binds the activity instance.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.newdiscovery.circle.DanceCircleActivity;
import com.ss.android.ugc.live.newdiscovery.circle.di.DanceCircleModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {DanceCircleActivityModule.DanceCircleActivitySubcomponent.class}
)
public abstract class DanceCircleActivityModule {
    @PerActivity
    @Subcomponent(
            modules = {DanceCircleModule.class}
    )
    public interface DanceCircleActivitySubcomponent extends AndroidInjector<DanceCircleActivity> {
        // If the activity needs something that neither DanceCircleModule nor the parent provides,
        // Dagger fails at compile time.
        @Subcomponent.Factory
        interface DanceCircleActivitySubcomponentFactory extends AndroidInjector.Factory<DanceCircleActivity> {
        }
    }
}

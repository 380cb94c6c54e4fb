/*
 * Registers a PerActivity subcomponent that dagger.android uses to inject
 * MinorControlInterruptActivity. The subcomponent installs no modules, so its bindings come from
 * the parent or from @Inject constructors.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.minor.MinorControlInterruptActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MinorControlInterruptModule.MinorControlInterruptSubcomponent.class})
public abstract class MinorControlInterruptModule {

    @PerActivity
    @Subcomponent
    public interface MinorControlInterruptSubcomponent extends AndroidInjector<MinorControlInterruptActivity> {

        /**
         * Receives the activity instance and returns the subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<MinorControlInterruptActivity> {

        }
    }
}

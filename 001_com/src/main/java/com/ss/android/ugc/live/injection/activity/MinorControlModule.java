/*
 * Registers a PerActivity subcomponent that injects MinorControlActivity. This outer module shares
 * its simple name with the minor package's MinorControlModule, so the installed one is named by
 * its full package path.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.minor.MinorControlActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MinorControlModule.MinorControlSubcomponent.class})
public abstract class MinorControlModule {

    @PerActivity
    @Subcomponent(modules = com.ss.android.ugc.live.minor.MinorControlModule.class)
    public interface MinorControlSubcomponent extends AndroidInjector<MinorControlActivity> {

        /**
         * Receives the activity instance and builds its subcomponent.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<MinorControlActivity> {

        }
    }
}

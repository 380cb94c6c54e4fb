/*
 * Registers a PerActivity subcomponent that injects MinorControlPasswordActivity. It installs the
 * same minor-package MinorControlModule as the MinorControlActivity subcomponent, yet each
 * subcomponent keeps its own scoped instances.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.minor.MinorControlPasswordActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MinorControlPasswordModule.MinorControlPasswordSubcomponent.class})
public abstract class MinorControlPasswordModule {

    @PerActivity
    @Subcomponent(modules = com.ss.android.ugc.live.minor.MinorControlModule.class)
    public interface MinorControlPasswordSubcomponent extends AndroidInjector<MinorControlPasswordActivity> {

        /**
         * Receives the activity instance and builds its subcomponent.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<MinorControlPasswordActivity> {

        }
    }
}

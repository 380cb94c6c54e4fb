/*
 * Registers a PerActivity subcomponent for injecting MinorModeActivity. It installs no modules, so
 * every binding it needs comes from the parent component or from @Inject constructors.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.minor.dialog.MinorModeActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MinorDialogModule.MinorDialogSubcomponent.class})
public abstract class MinorDialogModule {
    public MinorDialogModule() {
    }

    @PerActivity
    @Subcomponent
    public interface MinorDialogSubcomponent extends AndroidInjector<MinorModeActivity> {
        /**
         * Receives the activity instance and returns its subcomponent.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<MinorModeActivity> {
        }
    }
}

/*
 * Declares a PerFragment subcomponent for injecting BindAccountDialog. It installs no modules of
 * its own, so whatever the dialog needs must come from the parent component or from @Inject
 * constructors.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.account.bind2.BindAccountDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {InsBindAccountSubcomponentModule.InsBindAccountSubcomponent.class})
public abstract class InsBindAccountSubcomponentModule {
    public InsBindAccountSubcomponentModule() {
    }

    @PerFragment
    @Subcomponent
    public interface InsBindAccountSubcomponent extends AndroidInjector<BindAccountDialog> {
        /**
         * Receives the dialog instance to build the subcomponent around.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<BindAccountDialog> {
        }
    }
}

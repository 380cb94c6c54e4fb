/*
 * Declares a Dagger subcomponent that injects BindMobileGuideDialog instances under the
 * PerFragment scope. Listing it in the module's subcomponents lets a parent component create it
 * through the nested Factory interface.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.account.bind.BindMobileGuideDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = BindMobileGuideModule.BindMobileGuideSubcomponent.class)
public abstract class BindMobileGuideModule {

    @PerFragment
    @Subcomponent
    public interface BindMobileGuideSubcomponent extends AndroidInjector<BindMobileGuideDialog> {

        @Subcomponent.Factory
        interface BindMobileGuideSubcomponentFactory extends AndroidInjector.Factory<BindMobileGuideDialog> {

        }
    }
}

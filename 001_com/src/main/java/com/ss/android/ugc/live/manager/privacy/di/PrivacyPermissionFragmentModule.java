/*
 * Declares a Dagger subcomponent that injects members into PrivacyPermissionFragment. The abstract
 * module has no bindings and exists only to register that subcomponent.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.manager.privacy.ui.PrivacyPermissionFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {PrivacyPermissionFragmentModule.PrivacyPermissionFragmentSubcomponent.class}
)
public abstract class PrivacyPermissionFragmentModule {

    // Bindings scoped @PerFragment are held once per instance of this subcomponent.
    @PerFragment
    @Subcomponent
    public interface PrivacyPermissionFragmentSubcomponent extends
            AndroidInjector<PrivacyPermissionFragment> {

        /**
         * Builds the subcomponent from the fragment instance it is asked to inject.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PrivacyPermissionFragment> {

        }
    }

}

/*
 * Declares a Dagger subcomponent that performs member injection on FavoritePermissionFragment. The
 * module body is empty and only links that subcomponent.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.manager.privacy.ui.FavoritePermissionFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {FavoritePermissionFragmentModule.FavoritePermissionFragmentSubcomponent.class})
public abstract class FavoritePermissionFragmentModule {

    // Bindings marked @PerFragment here live as long as one instance of this subcomponent.
    @PerFragment
    @Subcomponent
    public interface FavoritePermissionFragmentSubcomponent extends
            AndroidInjector<FavoritePermissionFragment> {

        /**
         * Takes the fragment instance and builds the subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FavoritePermissionFragment> {

        }
    }

}

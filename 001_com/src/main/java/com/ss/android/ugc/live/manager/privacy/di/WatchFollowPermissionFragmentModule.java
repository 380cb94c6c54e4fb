/*
 * Declares a Dagger subcomponent that performs member injection on WatchFollowPermissionFragment.
 * The module body is empty and serves only to link that subcomponent.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.manager.privacy.ui.WatchFollowPermissionFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {WatchFollowPermissionFragmentModule.WatchFollowPermissionFragmentSubcomponent.class})
public abstract class WatchFollowPermissionFragmentModule {

    // @PerFragment bindings resolved here live for one instance of this subcomponent.
    @PerFragment
    @Subcomponent
    public interface WatchFollowPermissionFragmentSubcomponent extends
            AndroidInjector<WatchFollowPermissionFragment> {

        /**
         * Receives the fragment instance and creates the subcomponent that injects its members.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WatchFollowPermissionFragment> {

        }
    }

}

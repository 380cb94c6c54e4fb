/*
 * Registers a PerFragment Dagger subcomponent that injects FollowMainFragment through
 * dagger.android, adding no modules of its own.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.follow.FollowMainFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {FollowMainFragmentModule.FollowMainFragmentSubcomponent.class})

public abstract class FollowMainFragmentModule {
    public FollowMainFragmentModule() {
    }

    // Every dependency resolves from the parent component or from the bound fragment instance.
    @Subcomponent
    @PerFragment
    public interface FollowMainFragmentSubcomponent extends AndroidInjector<FollowMainFragment> {
        @Subcomponent.Factory
        interface FollowMainFragmentSubcomponentFactory extends AndroidInjector.Factory<FollowMainFragment> {
        }
    }
}

/*
 * Declares a @PerFragment Dagger subcomponent that injects CircleDiscoveryFragment3, combining
 * CircleFindModule with CircleJoinModule from the join package for that fragment's graph.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment3;
import com.ss.android.ugc.live.community.join.di.CircleJoinModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {CircleJoinFragmentModule.CircleJoinFragmentSubcomponent.class})
public abstract class CircleJoinFragmentModule {

    @Subcomponent(modules = {CircleFindModule.class, CircleJoinModule.class})
    @PerFragment
    public interface CircleJoinFragmentSubcomponent extends AndroidInjector<CircleDiscoveryFragment3> {

        // The empty interface works because Dagger implements the create method inherited from
        // AndroidInjector.Factory.
        @Subcomponent.Factory
        interface SubcomponentBuilder extends AndroidInjector.Factory<CircleDiscoveryFragment3> {
        }
    }
}

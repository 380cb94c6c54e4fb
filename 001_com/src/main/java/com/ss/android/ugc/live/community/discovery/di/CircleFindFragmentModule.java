/*
 * Declares a @PerFragment Dagger subcomponent that injects CircleDiscoveryFragment using
 * CircleDiscoveryPageModule and MomentMineModule, so that fragment can get bindings from both
 * modules.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment;
import com.ss.android.ugc.live.moment.mine.MomentMineModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {CircleFindFragmentModule.CircleFindFragmentSubcomponent.class})
public abstract class CircleFindFragmentModule {

    @Subcomponent(modules = {CircleDiscoveryPageModule.class, MomentMineModule.class})
    @PerFragment
    public interface CircleFindFragmentSubcomponent extends AndroidInjector<CircleDiscoveryFragment> {

        // Dagger implements this empty factory from the inherited create method, giving one
        // injector per fragment instance passed in.
        @Subcomponent.Factory
        interface SubcomponentBuilder extends AndroidInjector.Factory<CircleDiscoveryFragment> {
        }
    }
}

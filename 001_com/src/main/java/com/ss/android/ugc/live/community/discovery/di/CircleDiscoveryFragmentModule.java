/*
 * Declares a @PerFragment Dagger subcomponent, built from DiscoveryModule, that injects
 * CircleDiscoveryFragment2 through the AndroidInjector factory nested in it.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {CircleDiscoveryFragmentModule.CircleDiscoveryFragmentSubcomponent.class})
public abstract class CircleDiscoveryFragmentModule {

    @PerFragment
    @Subcomponent(
        modules = {DiscoveryModule.class}
    )
    public interface CircleDiscoveryFragmentSubcomponent extends AndroidInjector<CircleDiscoveryFragment2> {
        // The empty interface is enough because Dagger implements the create method it inherits
        // from AndroidInjector.Factory.
        @Subcomponent.Factory
        interface SubcomponentBuilder extends AndroidInjector.Factory<CircleDiscoveryFragment2> {
        }
    }

}

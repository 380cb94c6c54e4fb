/*
 * Registers a PerFragment Dagger subcomponent that injects DiscoveryFragment, so a parent
 * component that installs this module can build it through dagger.android.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.discovery.DiscoveryFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {DiscoveryFragmentModule.DiscoveryFragmentSubcomponent.class}
)
public abstract class DiscoveryFragmentModule {

    // With no modules listed, DiscoveryFragment's dependencies come from the parent graph or from
    // the fragment instance that the factory binds.
    @PerFragment
    @Subcomponent
    public interface DiscoveryFragmentSubcomponent extends AndroidInjector<DiscoveryFragment> {

        @Subcomponent.Factory
        interface DiscoveryFragmentSubcomponentFactory extends
            AndroidInjector.Factory<DiscoveryFragment> {

        }
    }
}

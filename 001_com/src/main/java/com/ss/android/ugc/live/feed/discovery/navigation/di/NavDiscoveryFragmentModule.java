/*
 * Declares the per-fragment subcomponent that injects NavDiscoveryFragment. Its only module is
 * NavDiscoveryTabModule, which puts the tab view model into the ViewModel map.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.discovery.navigation.view.NavDiscoveryFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {NavDiscoveryFragmentModule.NavDiscoveryFragmentSubcomponent.class})
public abstract class NavDiscoveryFragmentModule {
    @PerFragment
    @Subcomponent(modules = {
            NavDiscoveryTabModule.class})
    public interface NavDiscoveryFragmentSubcomponent extends AndroidInjector<NavDiscoveryFragment> {

        // Called with the fragment instance to build its subcomponent and inject it.
        @Subcomponent.Factory
        interface NavDiscoveryFragmentSubcomponentFactory extends AndroidInjector.Factory<NavDiscoveryFragment> { }

    }
}

package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.newdiscovery.DiscoveryFragment2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = DiscoveryFragmentModule2.DiscoverySubcomponent.class)
public abstract class DiscoveryFragmentModule2 {

    /**
     * The factory builds a subcomponent for a given DiscoveryFragment2; PerFragment bindings from
     * DiscoveryModule and HybridMonitorModule are shared only within that subcomponent.
     */
    @PerFragment
    @Subcomponent(modules = {DiscoveryModule.class, HybridMonitorModule.class})
    public interface DiscoverySubcomponent extends AndroidInjector<DiscoveryFragment2> {
        @Subcomponent.Factory
        interface DiscoverySubcomponentFactory extends AndroidInjector.Factory<DiscoveryFragment2> {
        }
    }
}

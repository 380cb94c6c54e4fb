/*
 * Registers a per-activity Dagger subcomponent that injects NewDiscoveryActivity from
 * DiscoveryFragmentModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.newdiscovery.NewDiscoveryActivity;
import com.ss.android.ugc.live.newdiscovery.di.DiscoveryFragmentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NewDiscoveryModule.NewDiscoverySubcomponent.class)
public abstract class NewDiscoveryModule {

    /**
     * The scope annotation follows the Subcomponent annotation here; Java and Dagger treat either
     * order the same.
     */
    @Subcomponent(modules = {DiscoveryFragmentModule.class})
    @PerActivity
    public interface NewDiscoverySubcomponent extends AndroidInjector<NewDiscoveryActivity> {
        // The inherited create method binds the activity passed in before injection.
        @Subcomponent.Factory
        interface NewDiscoverySubcomponentFactory extends AndroidInjector.Factory<NewDiscoveryActivity> {

        }
    }


}

/*
 * Registers a Dagger subcomponent that injects SelectLocationFragment with LocationProvidersModule
 * installed. Its nested Subcomponent.Factory is what dagger-android uses to create that
 * subcomponent for each fragment being injected.
 */
package com.ss.android.ugc.live.profile.location.injection;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.profile.location.SelectLocationFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {LocationSubcomponentModule.LocationFragmentSubcomponent.class})
public abstract class LocationSubcomponentModule{
    // The PerFragment scope ties any scoped bindings from LocationProvidersModule to one
    // subcomponent instance per injected fragment.
    @PerFragment
    @Subcomponent(modules = {LocationProvidersModule.class})
    public interface LocationFragmentSubcomponent extends AndroidInjector<SelectLocationFragment> {

        @Subcomponent.Factory
        interface LocationFragmentSubcomponentFactory extends AndroidInjector.Factory<SelectLocationFragment>{

        }
    }
}

/*
 * Gives SelectLocationActivity a scoped Dagger subcomponent whose extra bindings come from
 * LocationFragmentModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.profile.location.SelectLocationActivity;
import com.ss.android.ugc.live.profile.location.injection.LocationFragmentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SelectLocationActivityModule.SelectLocationActivitySubcomponent.class})
public abstract class SelectLocationActivityModule {

    @PerActivity
    @Subcomponent(modules = {LocationFragmentModule.class})
    public interface SelectLocationActivitySubcomponent extends AndroidInjector<SelectLocationActivity> {
        @Subcomponent.Factory
        interface SelectLocationActivitySubcomponentFactory extends AndroidInjector.Factory<SelectLocationActivity> {
        }
    }
}

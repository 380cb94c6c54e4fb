/*
 * Provides PersonalDataActivity with a per-activity Dagger subcomponent whose extra bindings come
 * from PersonalDataModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.privacy.PersonalDataActivity;
import com.ss.android.ugc.live.manager.privacy.di.PersonalDataModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {PersonalDataActivityModule.PersonalDataActivitySubcomponent.class})
public abstract class PersonalDataActivityModule {

    // A new subcomponent, and with it a new set of @PerActivity objects, is made each time the
    // factory is called, so state in them does not carry across activity instances.
    @PerActivity
    @Subcomponent(modules = {PersonalDataModule.class})
    public interface PersonalDataActivitySubcomponent extends AndroidInjector<PersonalDataActivity> {
        @Subcomponent.Factory
        interface PersonalDataActivitySubcomponentFactory extends AndroidInjector.Factory<PersonalDataActivity> {
        }
    }
}

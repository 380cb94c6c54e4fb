/*
 * Declares the Dagger subcomponent that injects SettingActivity, installing ManagerBlockModule by
 * its full name.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.SettingActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SettingActivityModule.SettingActivitySubcomponent.class})
public abstract class SettingActivityModule {

    @PerActivity
    @Subcomponent(modules = {com.ss.android.ugc.live.manager.injection.ManagerBlockModule.class})
    public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
        @Subcomponent.Factory
        interface SettingActivitySubcomponentFactory extends AndroidInjector.Factory<SettingActivity> {
        }
    }
}

/*
 * Registers a per-activity Dagger subcomponent that injects LoginDeviceManagerActivity. It pairs a
 * view-model module with an adapter module so both sets of bindings resolve in one activity-scoped
 * graph.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.device.ui.LoginDeviceManagerActivity;
import com.ss.android.ugc.live.device.ui.adapter.LoginDeviceAdapterModule;
import com.ss.android.ugc.live.device.vm.LoginDeviceViewModelModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LoginDeviceManagerModule.LoginDeviceManagerSubcomponent.class)
public abstract class LoginDeviceManagerModule {

    @PerActivity
    @Subcomponent(modules = {
            LoginDeviceViewModelModule.class,
            LoginDeviceAdapterModule.class,
    })
    public interface LoginDeviceManagerSubcomponent extends AndroidInjector<LoginDeviceManagerActivity> {

        // A new subcomponent, and with it new PerActivity instances, is created through this
        // factory for each activity instance injected.
        @Subcomponent.Factory
        interface LoginDeviceManagerSubcomponentFactory extends AndroidInjector.Factory<LoginDeviceManagerActivity> {
        }
    }
}

/*
 * Registers a per-activity Dagger subcomponent that injects MinorSettingActivity with bindings
 * from ManagerBlockModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.injection.ManagerBlockModule;
import com.ss.android.ugc.live.minor.MinorSettingActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MinorSettingModule.MinorSettingSubcomponent.class)
public abstract class MinorSettingModule {
    /**
     * Apart from ManagerBlockModule, injected fields can be satisfied only by ancestor components
     * or by the activity bound when the factory creates this subcomponent.
     */
    @PerActivity
    @Subcomponent(
            modules = {
                    ManagerBlockModule.class
            }
    )
    public interface MinorSettingSubcomponent extends AndroidInjector<MinorSettingActivity> {
        @Subcomponent.Factory
        interface MinorSettingSubcomponentFactory extends AndroidInjector.Factory<MinorSettingActivity> {

        }
    }
}

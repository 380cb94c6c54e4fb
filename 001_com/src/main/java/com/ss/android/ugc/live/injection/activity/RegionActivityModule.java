/*
 * Declares a scoped Dagger subcomponent for RegionActivity that lists no modules.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.language.RegionActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {RegionActivityModule.RegionActivitySubcomponent.class})
public abstract class RegionActivityModule {

    @PerActivity
    @Subcomponent()
    public interface RegionActivitySubcomponent extends AndroidInjector<RegionActivity> {
        @Subcomponent.Factory
        interface RegionActivitySubcomponentFactory extends AndroidInjector.Factory<RegionActivity> {
        }
    }
}

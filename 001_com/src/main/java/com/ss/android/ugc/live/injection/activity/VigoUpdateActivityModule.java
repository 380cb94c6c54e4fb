/*
 * Declares a scoped Dagger subcomponent for VigoUpdateActivity with an empty module list.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.vigoupdate.VigoUpdateActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {VigoUpdateActivityModule.VigoUpdateActivitySubcomponent.class})
public abstract class VigoUpdateActivityModule {

    @PerActivity
    @Subcomponent()
    public interface VigoUpdateActivitySubcomponent extends AndroidInjector<VigoUpdateActivity> {
        @Subcomponent.Factory
        interface VigoUpdateActivitySubcomponentFactory extends AndroidInjector.Factory<VigoUpdateActivity> {
        }
    }
}

/*
 * Registers a Dagger subcomponent for DataSavorActivity that lists no modules of its own.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.datasaver.DataSavorActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {DataSavorActivityModule.DataSavorActivitySubcomponent.class}
)
public abstract class DataSavorActivityModule {
    @PerActivity
    @Subcomponent
    public interface DataSavorActivitySubcomponent extends AndroidInjector<DataSavorActivity> {
        @Subcomponent.Factory
        interface DataSavorActivitySubcomponentFactory extends AndroidInjector.Factory<DataSavorActivity> {
        }
    }
}

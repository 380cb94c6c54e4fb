/*
 * Supplies SignRecordVideoActivity with a scoped Dagger subcomponent that lists no modules.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.sign.SignRecordVideoActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SignRecordVideoActivityModule.SignRecordVideoActivitySubcomponent.class})
public abstract class SignRecordVideoActivityModule {

    @PerActivity
    @Subcomponent()
    public interface SignRecordVideoActivitySubcomponent extends AndroidInjector<SignRecordVideoActivity> {
        @Subcomponent.Factory
        interface SignRecordVideoActivitySubcomponentFactory extends AndroidInjector.Factory<SignRecordVideoActivity> {
        }
    }
}

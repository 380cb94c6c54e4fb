/*
 * Registers a Dagger subcomponent for CommonFollowActivity built from CommonFollowDataModule and
 * CommonFollowModule on top of the parent component's bindings.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.contacts.commonfollow.CommonFollowActivity;
import com.ss.android.ugc.live.contacts.commonfollow.di.CommonFollowDataModule;
import com.ss.android.ugc.live.contacts.commonfollow.di.CommonFollowModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {CommonFollowActivityModule.CommonFollowActivitySubcomponent.class}
)
public abstract class CommonFollowActivityModule {
    @PerActivity
    @Subcomponent(
            modules = {CommonFollowDataModule.class, CommonFollowModule.class}
    )
    public interface CommonFollowActivitySubcomponent extends AndroidInjector<CommonFollowActivity> {
        // Each call to create with an activity yields a fresh subcomponent, so @PerActivity
        // objects are not shared between two CommonFollowActivity instances.
        @Subcomponent.Factory
        interface CommonFollowActivitySubcomponentFactory extends AndroidInjector.Factory<CommonFollowActivity> {
        }
    }
}

/*
 * Declares the Dagger subcomponent that injects UserCircleEventActivity, installing
 * UserCircleEventFragmentModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.profile.moment.di.UserCircleEventFragmentModule;
import com.ss.android.ugc.live.profile.moment.ui.UserCircleEventActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {UserCircleEventActivityModule.UserCircleEventActivitySubcomponent.class})
public abstract class UserCircleEventActivityModule {

    @PerActivity
    @Subcomponent(modules = {UserCircleEventFragmentModule.class})
    public interface UserCircleEventActivitySubcomponent extends AndroidInjector<UserCircleEventActivity> {
        @Subcomponent.Factory
        interface UserCircleEventActivitySubcomponentFactory extends AndroidInjector.Factory<UserCircleEventActivity> {
        }
    }
}

/*
 * Sets up member injection for UserProfileActivity through a scoped Dagger subcomponent that
 * combines the user profile and base profile modules.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.profile.di.ProfileBaseModule;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {UserProfileActivityModule.UserProfileActivitySubcomponent.class})
public abstract class UserProfileActivityModule {

    @PerActivity
    @Subcomponent(modules = {UserProfileModule.class, ProfileBaseModule.class})
    public interface UserProfileActivitySubcomponent extends AndroidInjector<UserProfileActivity> {
        @Subcomponent.Factory
        interface UserProfileActivitySubcomponentFactory extends AndroidInjector.Factory<UserProfileActivity> {
        }
    }
}

/*
 * Sets up member injection for ProfileEditVerifyActivity through a Dagger subcomponent that
 * installs ToutiaoVerifyModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.live.account.verify.di.ToutiaoVerifyModule;
import com.ss.android.ugc.live.account.verify.ui.ProfileEditVerifyActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ProfileEditVerifyActivityModule.ProfileEditVerifyActivitySubcomponent.class})
public abstract class ProfileEditVerifyActivityModule {

    // No scope annotation is present, so ToutiaoVerifyModule cannot contribute @PerActivity
    // bindings here, and any unscoped binding is built anew on each request.
    @Subcomponent(modules = {ToutiaoVerifyModule.class})
    public interface ProfileEditVerifyActivitySubcomponent extends AndroidInjector<ProfileEditVerifyActivity> {
        @Subcomponent.Factory
        interface ProfileEditVerifyActivitySubcomponentFactory extends AndroidInjector.Factory<ProfileEditVerifyActivity> {
        }
    }
}

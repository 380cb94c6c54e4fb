/*
 * Registers a fragment-scoped Dagger subcomponent that injects ProfileEditVerifyFragment and
 * installs ToutiaoVerifyProvidesModule. That module lets the fragment receive the ToutiaoVerifyApi
 * and the VerifyRepository built on it, and the nested factory creates one injector for each
 * fragment instance.
 */
package com.ss.android.ugc.live.account.verify.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.account.verify.ui.ProfileEditVerifyFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ProfileEditVerifyModule.ProfileEditVerifySubcomponent.class)
public abstract class ProfileEditVerifyModule {

    @PerFragment
    @Subcomponent(modules = ToutiaoVerifyModule.ToutiaoVerifyProvidesModule.class)
    public interface ProfileEditVerifySubcomponent extends AndroidInjector<ProfileEditVerifyFragment> {
        @Subcomponent.Factory
        interface ProfileEditVerifySubcomponentFactory extends AndroidInjector.Factory<ProfileEditVerifyFragment> {
        }
    }
}

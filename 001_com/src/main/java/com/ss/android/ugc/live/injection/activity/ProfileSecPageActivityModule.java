/*
 * Declares the Dagger subcomponent that injects ProfileSecPageActivityV2, combining the base
 * profile bindings with the base notice bindings.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.profile.di.ProfileBaseModule;
import com.ss.android.ugc.live.profileV2.secondarypage.ProfileSecPageActivityV2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ProfileSecPageActivityModule.ProfileSecPageActivitySubcomponent.class})
public abstract class ProfileSecPageActivityModule {

    // The subcomponent is named without the V2 suffix yet targets ProfileSecPageActivityV2;
    // NoticeDiModuleBase is written with its full package name, not imported.
    @PerActivity
    @Subcomponent(modules = {ProfileBaseModule.class, com.ss.android.ugc.live.notice.di.NoticeDiModuleBase.class})
    public interface ProfileSecPageActivitySubcomponent extends AndroidInjector<ProfileSecPageActivityV2> {
        @Subcomponent.Factory
        interface ProfileSecPageActivitySubcomponentFactory extends AndroidInjector.Factory<ProfileSecPageActivityV2> {
        }
    }
}

/*
 * Lets dagger.android inject CircleBanUserActivity through the nested subcomponent. This outer
 * module shares its simple name with the community ban di module that the subcomponent installs,
 * so that module has to be written out by its full package name.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.community.ban.ui.CircleBanUserActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {CircleBanUserModule.CircleBanUserSubcomponent.class})
public abstract class CircleBanUserModule {

    // A PerActivity subcomponent whose community.ban.di.CircleBanUserModule bindings exist only while
    // injecting a CircleBanUserActivity.
    @PerActivity
    @Subcomponent(modules = com.ss.android.ugc.live.community.ban.di.CircleBanUserModule.class)
    public interface CircleBanUserSubcomponent extends AndroidInjector<CircleBanUserActivity> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<CircleBanUserActivity> {
        }
    }
}

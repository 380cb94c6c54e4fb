/*
 * Declares a Dagger subcomponent that injects AuthActivity, adding the PrivacyModule2 bindings on
 * top of whatever the parent component provides.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.iesapi.AuthActivity;
import com.ss.android.ugc.live.manager.privacy.PrivacyModule2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {AuthActivityModule.AuthActivitySubcomponent.class})
public abstract class AuthActivityModule {

    @PerActivity
    @Subcomponent(modules = {PrivacyModule2.class})
    public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {
        // Dagger generates this factory; its create(activity) call builds a new subcomponent with
        // that activity bound into the graph.
        @Subcomponent.Factory
        interface AuthActivitySubcomponentFactory extends AndroidInjector.Factory<AuthActivity> {
        }
    }
}

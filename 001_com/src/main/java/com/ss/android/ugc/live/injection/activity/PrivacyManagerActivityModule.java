/*
 * Declares the Dagger subcomponent that injects PrivacyManagerActivity, assembling privacy,
 * account API and privacy permission bindings into one per-activity graph.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.account.di.AccountModule.AccountApiModule;
import com.ss.android.ugc.live.manager.privacy.PrivacyManagerActivity;
import com.ss.android.ugc.live.manager.privacy.PrivacyModule2;
import com.ss.android.ugc.live.manager.privacy.di.PrivacyPermissionModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {PrivacyManagerActivityModule.PrivacyManagerActivitySubcomponent.class})
public abstract class PrivacyManagerActivityModule {

    // AccountApiModule is nested in AccountModule and imported directly; because all three modules
    // share one graph, a binding in any of them can depend on bindings from the others or from the
    // parent.
    @PerActivity
    @Subcomponent(modules = {PrivacyModule2.class, AccountApiModule.class, PrivacyPermissionModule.class})
    public interface PrivacyManagerActivitySubcomponent extends AndroidInjector<PrivacyManagerActivity> {
        @Subcomponent.Factory
        interface PrivacyManagerActivitySubcomponentFactory extends AndroidInjector.Factory<PrivacyManagerActivity> {
        }
    }
}

/*
 * Supplies PrivacyPolicyActivity with a scoped Dagger subcomponent that installs no modules of its
 * own.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.privacy.PrivacyPolicyActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {PrivacyPolicyActivityModule.PrivacyPolicyActivitySubcomponent.class})
public abstract class PrivacyPolicyActivityModule {

    // With an empty module list, every dependency of the activity must come from the parent
    // component, from the activity instance the factory binds, or from classes with @Inject
    // constructors.
    @PerActivity
    @Subcomponent
    public interface PrivacyPolicyActivitySubcomponent extends AndroidInjector<PrivacyPolicyActivity> {
        @Subcomponent.Factory
        interface PrivacyPolicyActivitySubcomponentFactory extends AndroidInjector.Factory<PrivacyPolicyActivity> {
        }
    }
}

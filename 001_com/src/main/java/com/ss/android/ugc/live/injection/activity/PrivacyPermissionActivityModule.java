/*
 * Declares the @PerActivity subcomponent for PrivacyPermissionActivity, combining
 * PrivacyPermissionModule with PrivacyFragmentModule. The factory turns each activity instance
 * into its own subcomponent. CommentPermissionActivityModule installs the first of these modules
 * as well, but without the fragment module.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.privacy.PrivacyPermissionActivity;
import com.ss.android.ugc.live.manager.privacy.di.PrivacyFragmentModule;
import com.ss.android.ugc.live.manager.privacy.di.PrivacyPermissionModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {PrivacyPermissionActivityModule.PrivacyPermissionComponent.class}
)
public abstract class PrivacyPermissionActivityModule {
  @PerActivity
  @Subcomponent(
      modules = {PrivacyPermissionModule.class, PrivacyFragmentModule.class}
  )
  public interface PrivacyPermissionComponent extends AndroidInjector<PrivacyPermissionActivity> {
    @Subcomponent.Factory
    interface PrivacyPermissionComponentFactory extends AndroidInjector.Factory<PrivacyPermissionActivity> { }
  }
}

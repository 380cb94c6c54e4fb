/*
 * Declares the subcomponent that injects CommentPermissionActivity. Its factory creates one
 * @PerActivity subcomponent per activity instance and installs PrivacyPermissionModule, the same
 * module that PrivacyPermissionActivityModule uses.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.privacy.CommentPermissionActivity;
import com.ss.android.ugc.live.manager.privacy.di.PrivacyPermissionModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {CommentPermissionActivityModule.CommentPermissionComponent.class}
)

public abstract class CommentPermissionActivityModule {
  @PerActivity
  @Subcomponent(
      modules = {PrivacyPermissionModule.class}
  )
  public interface CommentPermissionComponent extends AndroidInjector<CommentPermissionActivity> {
    @Subcomponent.Factory
    interface CommentPermissionComponentFactory extends AndroidInjector.Factory<CommentPermissionActivity> { }
  }
}

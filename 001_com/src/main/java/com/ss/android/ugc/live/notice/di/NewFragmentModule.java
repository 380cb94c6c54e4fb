/*
 * Dagger Android module registering the @PerFragment subcomponent that injects
 * NotificationNewFragment. Unlike the feed and single notification subcomponents, it installs only
 * NotificationMainViewModelModule, so it brings in no view holder or NoticeFragmentModule
 * bindings.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.notice.ui.NotificationNewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = NewFragmentModule.NewFragmentSubcomponent.class
)
public abstract class NewFragmentModule {
  @PerFragment
  @Subcomponent(
      modules = NotificationMainViewModelModule.class
  )
  public interface NewFragmentSubcomponent extends AndroidInjector<NotificationNewFragment> {
    @Subcomponent.Factory
    public interface NewFragmentSubcomponentFactory extends AndroidInjector.Factory<NotificationNewFragment> {}
  }
}

/*
 * Dagger Android module that registers a @PerFragment subcomponent for injecting
 * NotificationFeedFragment. The subcomponent installs NotificationViewHolderModule and
 * NoticeFragmentModule, so the fragment's view holder factories and its notice and comment
 * bindings share one fragment scope.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.notice.ui.NotificationFeedFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FeedFragmentModule.FeedFragmentSubcomponent.class
)
public abstract class FeedFragmentModule {
  @PerFragment
  @Subcomponent(
      modules = {NotificationViewHolderModule.class, NoticeFragmentModule.class}
  )
  public interface FeedFragmentSubcomponent extends AndroidInjector<NotificationFeedFragment> {
    @Subcomponent.Factory
    public interface FeedFragmentSubcomponentFactory extends AndroidInjector.Factory<NotificationFeedFragment> {}
  }
}

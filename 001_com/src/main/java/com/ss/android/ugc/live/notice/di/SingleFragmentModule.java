/*
 * Dagger Android module registering the @PerFragment subcomponent that injects
 * NotificationSingleFragment. It installs the same NotificationViewHolderModule and
 * NoticeFragmentModule as the feed subcomponent, plus AudioPlayerModule. Of the three fragment
 * subcomponents shown, it alone gets AudioPlayerModule's bindings.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.comment.factory.AudioPlayerModule;
import com.ss.android.ugc.live.notice.ui.NotificationSingleFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = SingleFragmentModule.SingleFragmentSubcomponent.class
)
public abstract class SingleFragmentModule {

  @PerFragment
  @Subcomponent(
      modules = {NotificationViewHolderModule.class, NoticeFragmentModule.class, AudioPlayerModule.class}
  )
  public interface SingleFragmentSubcomponent extends AndroidInjector<NotificationSingleFragment> {
    @Subcomponent.Factory
    public interface SingleFragmentSubcomponentFactory extends AndroidInjector.Factory<NotificationSingleFragment> {}
  }
}

/*
 * Registers a new NotificationMainViewModel in the ViewModel map under its own class key, scoped
 * per fragment, so a lookup by that class finds it.
 */
package com.ss.android.ugc.live.notice.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.notice.viewmodel.NotificationMainViewModel;

import dagger.Provides;
import dagger.multibindings.IntoMap;

@dagger.Module
public class NotificationMainViewModelModule {

  @PerFragment @Provides @ViewModelKey(NotificationMainViewModel.class) @IntoMap
  public ViewModel provideNotificationMainViewModel() {
    return new NotificationMainViewModel();
  }
}

/*
 * Supplies the NotificationMainViewModel binding by calling
 * NotificationMainViewModelModule.provideNotificationMainViewModel, which takes no inputs. The
 * factory holds only the module, and the static method rejects a null result.
 */
package com.ss.android.ugc.live.notice.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationMainViewModelFactory implements Factory<ViewModel> {
  private final NotificationMainViewModelModule module;

  public NotificationMainViewModelFactory(NotificationMainViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideNotificationMainViewModel(module);
  }

  public static NotificationMainViewModelFactory create(NotificationMainViewModelModule module) {
    return new NotificationMainViewModelFactory(module);
  }

  /**
   * Throws NullPointerException with the message if the module returns null.
   */
  public static ViewModel provideNotificationMainViewModel(NotificationMainViewModelModule instance) {
    return Preconditions.checkNotNull(instance.provideNotificationMainViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

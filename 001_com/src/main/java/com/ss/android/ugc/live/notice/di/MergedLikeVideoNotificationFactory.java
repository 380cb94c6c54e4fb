/*
 * Provides the ViewHolderFactory returned by the module's
 * provideMergedLikeVideoNotificationFactory, given a DetailIntentFactory. create() only wraps
 * references, then get() fetches the dependency and the static helper calls the module. Repeated
 * get() calls therefore repeat both steps and return whatever the module produces each time.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergedLikeVideoNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public MergedLikeVideoNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideMergedLikeVideoNotificationFactory(module, detailProvider.get());
  }

  public static MergedLikeVideoNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new MergedLikeVideoNotificationFactory(module, detailProvider);
  }

  /**
   * Callable directly with a resolved dependency; a null module result throws NullPointerException
   * with the given message.
   */
  public static ViewHolderFactory provideMergedLikeVideoNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideMergedLikeVideoNotificationFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the ViewHolderFactory that the module's provideLikeVideoNotificationFactory returns,
 * feeding it a DetailIntentFactory pulled from a provider. The factory is immutable after
 * construction, and every get() resolves the provider anew and asks the module again, so repeated
 * calls yield whatever those two return.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LikeVideoNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  /**
   * Final and set once in the constructor; it is not called until get().
   */
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public LikeVideoNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideLikeVideoNotificationFactory(module, detailProvider.get());
  }

  public static LikeVideoNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new LikeVideoNotificationFactory(module, detailProvider);
  }

  /**
   * Fails with NullPointerException when the module returns null, so no caller ever receives null.
   */
  public static ViewHolderFactory provideLikeVideoNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideLikeVideoNotificationFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

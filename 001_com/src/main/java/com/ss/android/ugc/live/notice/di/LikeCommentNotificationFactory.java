/*
 * Turns a DetailIntentFactory provider plus the notification module into the ViewHolderFactory
 * returned by provideLikeCommentNotificationFactory. Construction only stores references, and the
 * dependency is fetched and the module invoked each time get() runs, with no caching in this
 * class.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LikeCommentNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public LikeCommentNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  /**
   * Fetches the dependency first, then passes it to the static helper so that the null check is
   * shared by both entry points.
   */
  @Override public ViewHolderFactory get() {
    return provideLikeCommentNotificationFactory(module, detailProvider.get());
  }

  public static LikeCommentNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new LikeCommentNotificationFactory(module, detailProvider);
  }

  /**
   * Rejects a null module result with NullPointerException.
   */
  public static ViewHolderFactory provideLikeCommentNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideLikeCommentNotificationFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

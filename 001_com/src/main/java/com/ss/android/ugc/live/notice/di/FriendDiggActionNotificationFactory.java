/*
 * Supplies a ViewHolderFactory to Dagger by resolving a DetailIntentFactory from its provider and
 * handing it to the module's provideLikeHolderWithOs47 method. get() and the static helper share
 * one path, so the null check applies whichever entry point a caller uses.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendDiggActionNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  /**
   * Resolved again on every get() call, because this class caches neither the dependency nor the
   * result.
   */
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public FriendDiggActionNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideFriendDiggActionNotificationFactory(module, detailProvider.get());
  }

  public static FriendDiggActionNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new FriendDiggActionNotificationFactory(module, detailProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static ViewHolderFactory provideFriendDiggActionNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideLikeHolderWithOs47(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the ViewHolderFactory made by the module's provideMergeDuetWithNotificationFactory from
 * a DetailIntentFactory. The instance get() path and the static provide path both end in the same
 * non-null check, so a module returning null fails right here with a NullPointerException.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergeDuetWithNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  /**
   * Resolved lazily, because constructing this factory does not touch the provider.
   */
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public MergeDuetWithNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  /**
   * A fresh provider lookup and module call happen on each call, and nothing is memoized.
   */
  @Override public ViewHolderFactory get() {
    return provideMergeDuetWithNotificationFactory(module, detailProvider.get());
  }

  public static MergeDuetWithNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new MergeDuetWithNotificationFactory(module, detailProvider);
  }

  public static ViewHolderFactory provideMergeDuetWithNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideMergeDuetWithNotificationFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

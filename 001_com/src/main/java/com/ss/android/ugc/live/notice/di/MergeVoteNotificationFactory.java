/*
 * Supplies the ViewHolderFactory from the module's provideMergeVoteNotificationFactory, which
 * needs a DetailIntentFactory. The class holds only final references to the module and the
 * provider. Each get() resolves the provider and calls the module anew, and the static helper
 * enforces a non-null result for both entry points.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergeVoteNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public MergeVoteNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  /**
   * The provider lookup comes first, then the module call inside the helper.
   */
  @Override public ViewHolderFactory get() {
    return provideMergeVoteNotificationFactory(module, detailProvider.get());
  }

  public static MergeVoteNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new MergeVoteNotificationFactory(module, detailProvider);
  }

  /**
   * Throws NullPointerException on a null module result.
   */
  public static ViewHolderFactory provideMergeVoteNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideMergeVoteNotificationFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

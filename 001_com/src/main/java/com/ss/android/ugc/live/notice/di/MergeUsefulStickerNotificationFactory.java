/*
 * Provides the ViewHolderFactory built by the module's
 * provideMergeUsefulStickerNotificationFactory from a DetailIntentFactory. The flow is fixed:
 * get() resolves the provider and passes the dependency to the static helper, and the helper
 * invokes the module and checks its result, so a null never leaves this class.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergeUsefulStickerNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  /**
   * Kept as a provider rather than a resolved value, so resolution waits until get().
   */
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public MergeUsefulStickerNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideMergeUsefulStickerNotificationFactory(module, detailProvider.get());
  }

  public static MergeUsefulStickerNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new MergeUsefulStickerNotificationFactory(module, detailProvider);
  }

  /**
   * Null from the module becomes a NullPointerException with the given message.
   */
  public static ViewHolderFactory provideMergeUsefulStickerNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideMergeUsefulStickerNotificationFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the ViewHolderFactory from the module's provideMergedVisitProfileNotificationFactory,
 * which takes a DetailIntentFactory. The provider is resolved only when get() runs, and then the
 * static helper calls the module and rejects a null result, so the instance path and the static
 * path share one check.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergedVisitProfileNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  /**
   * Final and assigned once, and this class does not cache what it returns.
   */
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public MergedVisitProfileNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideMergedVisitProfileNotificationFactory(module, detailProvider.get());
  }

  public static MergedVisitProfileNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new MergedVisitProfileNotificationFactory(module, detailProvider);
  }

  /**
   * Throws NullPointerException if the module gives back null.
   */
  public static ViewHolderFactory provideMergedVisitProfileNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideMergedVisitProfileNotificationFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

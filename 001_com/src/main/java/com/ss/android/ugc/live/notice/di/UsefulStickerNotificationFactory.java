/*
 * Dagger Factory for the ViewHolderFactory from
 * NotificationViewHolderModule.provideUsefulStickerHolder212, which needs a DetailIntentFactory.
 * get() resolves that dependency from its provider at call time, passes it to the module and
 * throws a NullPointerException if the result is null. create and
 * provideUsefulStickerNotificationFactory are the component's two ways in.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UsefulStickerNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  /**
   * Kept as a Provider so the DetailIntentFactory is looked up when get() runs, not when this
   * factory is built.
   */
  private final Provider<DetailIntentFactory> detailProvider;

  public UsefulStickerNotificationFactory(
      NotificationViewHolderModule module, Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return Preconditions.checkNotNull(module.provideUsefulStickerHolder212(detailProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UsefulStickerNotificationFactory create(NotificationViewHolderModule module, Provider<DetailIntentFactory> detailProvider) { 
    return new UsefulStickerNotificationFactory(module, detailProvider);
  }

  public static ViewHolderFactory provideUsefulStickerNotificationFactory(NotificationViewHolderModule instance, DetailIntentFactory factory) {
    return Preconditions.checkNotNull(instance.provideUsefulStickerHolder212(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

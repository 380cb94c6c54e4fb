/*
 * Supplies the ViewHolderFactory that the module's provideItemAtSomeoneNotificationFactory builds
 * from a DetailIntentFactory. Callers either hold an instance made by create() and call get(), or
 * call the static provide method directly with a dependency they already have.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemAtSomeoneNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public ItemAtSomeoneNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideItemAtSomeoneNotificationFactory(module, detailProvider.get());
  }

  /**
   * Only stores the module and provider without calling either, so nothing is resolved until
   * get().
   */
  public static ItemAtSomeoneNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new ItemAtSomeoneNotificationFactory(module, detailProvider);
  }

  /**
   * Null from the module raises NullPointerException here.
   */
  public static ViewHolderFactory provideItemAtSomeoneNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideItemAtSomeoneNotificationFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a ViewHolderFactory from NotificationViewHolderModule.provideCommentHolder260, which
 * takes a DetailIntentFactory. get() first resolves the DetailIntentFactory from its Provider and
 * then calls the static provide method. create mirrors the constructor for wiring code.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleAnNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  /**
   * Resolved lazily on every get(), so no DetailIntentFactory is requested when this factory is
   * built.
   */
  private final Provider<DetailIntentFactory> itemProvider;

  public CircleAnNotificationFactory(NotificationViewHolderModule module,
      Provider<DetailIntentFactory> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideCircleAnNotificationFactory(module, itemProvider.get());
  }

  public static CircleAnNotificationFactory create(NotificationViewHolderModule module,
      Provider<DetailIntentFactory> itemProvider) {
    return new CircleAnNotificationFactory(module, itemProvider);
  }

  public static ViewHolderFactory provideCircleAnNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    // A null from the module fails here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCommentHolder260(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

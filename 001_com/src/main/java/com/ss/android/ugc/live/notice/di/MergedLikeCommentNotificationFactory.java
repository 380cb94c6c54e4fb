/*
 * Supplies the ViewHolderFactory that the module's provideMergedLikeCommentNotificationFactory
 * builds from a DetailIntentFactory. Dependencies are held as a module reference and a provider.
 * get() resolves the provider on each call and delegates to the static helper, which calls the
 * module and insists on a non-null result.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergedLikeCommentNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  /**
   * Not invoked by the constructor or create(), only by get().
   */
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public MergedLikeCommentNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideMergedLikeCommentNotificationFactory(module, detailProvider.get());
  }

  public static MergedLikeCommentNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new MergedLikeCommentNotificationFactory(module, detailProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static ViewHolderFactory provideMergedLikeCommentNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideMergedLikeCommentNotificationFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

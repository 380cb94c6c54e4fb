/*
 * Provides the result of the module's provideMergeFriendActionNotificationFactory as a
 * ViewHolderFactory, feeding it a DetailIntentFactory taken from a provider. create() and the
 * constructor only store references, so the provider is queried and the module called at get()
 * time, once per call.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergeFriendActionNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  private final javax.inject.Provider<DetailIntentFactory> detailProvider;

  public MergeFriendActionNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideMergeFriendActionNotificationFactory(module, detailProvider.get());
  }

  /**
   * Equivalent to calling the constructor; neither argument is checked here.
   */
  public static MergeFriendActionNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<DetailIntentFactory> detailProvider) {
    return new MergeFriendActionNotificationFactory(module, detailProvider);
  }

  /**
   * Usable without an instance when the caller already holds the dependency; a null module result
   * throws NullPointerException.
   */
  public static ViewHolderFactory provideMergeFriendActionNotificationFactory(
      NotificationViewHolderModule instance, DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(instance.provideMergeFriendActionNotificationFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

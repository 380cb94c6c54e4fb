/*
 * Builds a ViewHolderFactory through NotificationViewHolderModule.provideFoldedHolder62, which
 * takes a NotificationViewModelFactory. get() resolves that NotificationViewModelFactory from its
 * Provider each time and passes it, with the stored module, to the static provide method.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoldedNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  /**
   * Unlike the DetailIntentFactory used by the comment factories, this dependency is a
   * NotificationViewModelFactory, and it is resolved only when get() runs.
   */
  private final Provider<NotificationViewModelFactory> viewModelProvider;

  public FoldedNotificationFactory(NotificationViewHolderModule module,
      Provider<NotificationViewModelFactory> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideFoldedNotificationFactory(module, viewModelProvider.get());
  }

  public static FoldedNotificationFactory create(NotificationViewHolderModule module,
      Provider<NotificationViewModelFactory> viewModelProvider) {
    return new FoldedNotificationFactory(module, viewModelProvider);
  }

  public static ViewHolderFactory provideFoldedNotificationFactory(
      NotificationViewHolderModule instance, NotificationViewModelFactory viewModelFactory) {
    // A null holder factory from the module fails here with a NullPointerException and this
    // message.
    return Preconditions.checkNotNull(instance.provideFoldedHolder62(viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

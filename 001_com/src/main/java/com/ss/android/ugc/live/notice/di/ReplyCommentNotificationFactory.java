/*
 * Dagger Factory for the ViewHolderFactory bound by
 * NotificationViewHolderModule.provideCommentHolder32. On get() it resolves a MembersInjector for
 * NotificationCommentParamsViewHolder and a DetailIntentFactory, passes them to the module in that
 * order and throws a NullPointerException if the module returns null. The static create and
 * provideReplyCommentNotificationFactory are the two entry points: one builds the factory, the
 * other calls the binding with values already resolved.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.notice.ui.NotificationCommentParamsViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReplyCommentNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  private final Provider<MembersInjector<NotificationCommentParamsViewHolder>> injectorProvider;

  private final Provider<DetailIntentFactory> detailProvider;

  public ReplyCommentNotificationFactory(
      NotificationViewHolderModule module,
      Provider<MembersInjector<NotificationCommentParamsViewHolder>> injectorProvider,
      Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
    this.detailProvider = detailProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Both providers are read on every call, so each get() can hand the module fresh dependencies.
    return Preconditions.checkNotNull(module.provideCommentHolder32(injectorProvider.get(), detailProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReplyCommentNotificationFactory create(NotificationViewHolderModule module, Provider<MembersInjector<NotificationCommentParamsViewHolder>> injectorProvider, Provider<DetailIntentFactory> detailProvider) { 
    return new ReplyCommentNotificationFactory(module, injectorProvider, detailProvider);
  }

  public static ViewHolderFactory provideReplyCommentNotificationFactory(NotificationViewHolderModule instance, MembersInjector<NotificationCommentParamsViewHolder> injector, DetailIntentFactory factory) {
    return Preconditions.checkNotNull(instance.provideCommentHolder32(injector, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

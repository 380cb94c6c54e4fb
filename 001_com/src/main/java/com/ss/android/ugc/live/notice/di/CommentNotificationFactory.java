/*
 * Yields a ViewHolderFactory from NotificationViewHolderModule.provideCommentHolder31, fed a
 * MembersInjector for NotificationCommentParamsViewHolder and a DetailIntentFactory. get() reads
 * the injector Provider and then the DetailIntentFactory Provider before delegating to the static
 * provide method. The inputs match those of the factory that calls provideCommentHolder46; only
 * the module method differs.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.notice.ui.NotificationCommentParamsViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  /**
   * Passed unchanged to the module method; this class never applies the injector itself.
   */
  private final Provider<MembersInjector<NotificationCommentParamsViewHolder>> injectorProvider;

  private final Provider<DetailIntentFactory> itemProvider;

  public CommentNotificationFactory(NotificationViewHolderModule module,
      Provider<MembersInjector<NotificationCommentParamsViewHolder>> injectorProvider,
      Provider<DetailIntentFactory> itemProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
    this.itemProvider = itemProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideCommentNotificationFactory(module, injectorProvider.get(), itemProvider.get());
  }

  public static CommentNotificationFactory create(NotificationViewHolderModule module,
      Provider<MembersInjector<NotificationCommentParamsViewHolder>> injectorProvider,
      Provider<DetailIntentFactory> itemProvider) {
    return new CommentNotificationFactory(module, injectorProvider, itemProvider);
  }

  public static ViewHolderFactory provideCommentNotificationFactory(
      NotificationViewHolderModule instance,
      MembersInjector<NotificationCommentParamsViewHolder> injector, DetailIntentFactory detailIntentFactory) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCommentHolder31(injector, detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

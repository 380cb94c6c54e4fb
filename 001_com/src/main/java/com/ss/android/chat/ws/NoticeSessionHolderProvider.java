/*
 * Dagger factory that builds the notice-session ViewHolderFactory from ChatHolderModule, passing
 * in an ImChatUserService taken from the injected provider.
 */
package com.ss.android.chat.ws;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeSessionHolderProvider implements Factory<ViewHolderFactory> {
  private final Provider<ImChatUserService> chatProvider;

  public NoticeSessionHolderProvider(Provider<ImChatUserService> chatProvider) {
    this.chatProvider = chatProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The service is resolved on each get, not at construction, so the module receives whatever
    // instance the provider returns at that moment.
    return provideNoticeSessionFactory(chatProvider.get());
  }

  public static NoticeSessionHolderProvider create(Provider<ImChatUserService> chatProvider) {
    return new NoticeSessionHolderProvider(chatProvider);
  }

  public static ViewHolderFactory provideNoticeSessionFactory(ImChatUserService chatProvider) {
    // A null from the module becomes an exception with this message instead of being injected.
    return Preconditions.checkNotNull(
        ChatHolderModule.provideNoticeSessionFactory(chatProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

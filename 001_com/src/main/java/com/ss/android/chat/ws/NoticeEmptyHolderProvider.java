/*
 * Dagger factory that supplies ChatHolderModule's notice-empty ViewHolderFactory. create returns
 * one shared stateless instance, and each get asks the module again.
 */
package com.ss.android.chat.ws;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeEmptyHolderProvider implements Factory<ViewHolderFactory> {
  private static final NoticeEmptyHolderProvider INSTANCE = new NoticeEmptyHolderProvider();

  @Override
  public ViewHolderFactory get() {
    return provideNoticeEmptyHolderFactory();
  }

  public static NoticeEmptyHolderProvider create() {
    return INSTANCE;
  }

  public static ViewHolderFactory provideNoticeEmptyHolderFactory() {
    // checkNotNull turns a null from the module into an exception with this message.
    return Preconditions.checkNotNull(
        ChatHolderModule.provideNoticeEmptyHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

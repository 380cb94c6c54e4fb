/*
 * Dagger factory that supplies ChatHolderModule's session-title ViewHolderFactory. create returns
 * one shared stateless instance, and each get asks the module again.
 */
package com.ss.android.chat.ws;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionTitleHolderProvider implements Factory<ViewHolderFactory> {
  private static final SessionTitleHolderProvider INSTANCE = new SessionTitleHolderProvider();

  @Override
  public ViewHolderFactory get() {
    return provideSessionTitleFactory();
  }

  public static SessionTitleHolderProvider create() {
    return INSTANCE;
  }

  public static ViewHolderFactory provideSessionTitleFactory() {
    // checkNotNull turns a null from the module into an exception with this message.
    return Preconditions.checkNotNull(
        ChatHolderModule.provideSessionTitleFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

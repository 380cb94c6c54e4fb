/*
 * Dagger factory that supplies ChatHolderModule's session-empty ViewHolderFactory. create returns
 * one shared stateless instance, and each get asks the module again.
 */
package com.ss.android.chat.ws;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionEmptyHolderProvider implements Factory<ViewHolderFactory> {
  private static final SessionEmptyHolderProvider INSTANCE = new SessionEmptyHolderProvider();

  @Override
  public ViewHolderFactory get() {
    return provideSessionEmptyFactory();
  }

  public static SessionEmptyHolderProvider create() {
    return INSTANCE;
  }

  public static ViewHolderFactory provideSessionEmptyFactory() {
    // checkNotNull turns a null from the module into an exception with this message.
    return Preconditions.checkNotNull(
        ChatHolderModule.provideSessionEmptyFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

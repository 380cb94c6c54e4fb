/*
 * Supplies the SessionService from SessionModule.provideChatSessionRepository through one shared,
 * stateless factory instance. Every get goes back to the module and throws on a null result
 * instead of returning it.
 */
package com.ss.android.chat.session.di;

import com.ss.android.chat.session.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatSessionRepositoryFactory implements Factory<SessionService> {
  private static final ChatSessionRepositoryFactory INSTANCE = new ChatSessionRepositoryFactory();

  public static ChatSessionRepositoryFactory create() {
    return INSTANCE;
  }

  @Override
  public SessionService get() {
    return provideChatSessionRepository();
  }

  public static SessionService provideChatSessionRepository() {
    return Preconditions.checkNotNull(SessionModule.provideChatSessionRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

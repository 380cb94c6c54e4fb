/*
 * Supplies the SessionListOperations from SessionModule.provideStrangerSessionRepository through
 * one shared factory instance. Because that module method is unscoped, each get calls it again. A
 * null result raises an exception with the message below instead of being returned.
 */
package com.ss.android.chat.session.di;

import com.ss.android.chat.session.SessionListOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StrangerSessionRepositoryFactory implements Factory<SessionListOperations> {
  private static final StrangerSessionRepositoryFactory INSTANCE = new StrangerSessionRepositoryFactory();

  public static StrangerSessionRepositoryFactory create() {
    return INSTANCE;
  }

  @Override
  public SessionListOperations get() {
    return provideStrangerSessionRepository();
  }

  public static SessionListOperations provideStrangerSessionRepository() {
    return Preconditions.checkNotNull(SessionModule.provideStrangerSessionRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

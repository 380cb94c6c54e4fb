/*
 * Dagger factory that builds the session-entry ViewHolderFactory from ChatHolderModule, passing in
 * a RedPointManager from the injected provider.
 */
package com.ss.android.chat.ws;

import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionEntryHolderProvider implements Factory<ViewHolderFactory> {
  private final Provider<RedPointManager> dependencyProvider;

  public SessionEntryHolderProvider(Provider<RedPointManager> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The RedPointManager is resolved on each get, not at construction, so the module receives the
    // provider's current instance.
    return provideSessionEntryFactory(dependencyProvider.get());
  }

  public static SessionEntryHolderProvider create(Provider<RedPointManager> dependencyProvider) {
    return new SessionEntryHolderProvider(dependencyProvider);
  }

  public static ViewHolderFactory provideSessionEntryFactory(RedPointManager dependencyProvider) {
    // A null from the module becomes an exception with this message.
    return Preconditions.checkNotNull(
        ChatHolderModule.provideSessionEntryFactory(dependencyProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

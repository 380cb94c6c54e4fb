/*
 * Dagger factory that builds the session-action ViewHolderFactory from ChatHolderModule. It needs
 * a SessionService and a GroupSessionRepository, both taken from injected providers.
 */
package com.ss.android.chat.ws;

import com.ss.android.chat.session.group.GroupSessionRepository;
import com.ss.android.chat.session.SessionService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionActionHolderProvider implements Factory<ViewHolderFactory> {
  private final Provider<SessionService> sessionProvider;

  private final Provider<GroupSessionRepository> groupProvider;

  public SessionActionHolderProvider(Provider<SessionService> sessionProvider,
      Provider<GroupSessionRepository> groupProvider) {
    this.sessionProvider = sessionProvider;
    this.groupProvider = groupProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Both dependencies are resolved on each get, in this order, rather than held since
    // construction. The providers decide whether repeated calls return the same instances.
    return provideSessionActionFactory(sessionProvider.get(), groupProvider.get());
  }

  public static SessionActionHolderProvider create(Provider<SessionService> sessionProvider,
      Provider<GroupSessionRepository> groupProvider) {
    return new SessionActionHolderProvider(sessionProvider, groupProvider);
  }

  public static ViewHolderFactory provideSessionActionFactory(SessionService sessionProvider,
      GroupSessionRepository groupProvider) {
    // A null from the module becomes an exception with this message instead of being injected.
    return Preconditions.checkNotNull(
        ChatHolderModule.provideSessionActionFactory(sessionProvider, groupProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

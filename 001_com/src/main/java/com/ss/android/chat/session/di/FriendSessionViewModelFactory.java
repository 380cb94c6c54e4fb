/*
 * Builds the friend session ViewModel through SessionModule from three injected providers. get
 * reads each provider at call time, so every call yields a new view model built from whatever the
 * providers return then. create is only a static way to call the constructor. A null from the
 * module becomes an exception instead of a return value.
 */
package com.ss.android.chat.session.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.ugc.core.group.FlameGroupSwitch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FriendSessionViewModelFactory implements Factory<ViewModel> {
  private final Provider<SessionService> chatSessionRepositoryProvider;

  private final Provider<SessionListOperations> strangerSessionRepositoryProvider;

  private final Provider<FlameGroupSwitch> userCenterProvider;

  public FriendSessionViewModelFactory(Provider<SessionService> chatSessionRepositoryProvider, Provider<SessionListOperations> strangerSessionRepositoryProvider, Provider<FlameGroupSwitch> userCenterProvider) {
    this.chatSessionRepositoryProvider = chatSessionRepositoryProvider;
    this.strangerSessionRepositoryProvider = strangerSessionRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // Providers are read here rather than in the constructor, so dependencies are resolved only
    // when a view model is actually requested.
    return provideFriendSessionViewModel(chatSessionRepositoryProvider.get(), strangerSessionRepositoryProvider.get(), userCenterProvider.get());
  }

  public static FriendSessionViewModelFactory create(Provider<SessionService> chatSessionRepositoryProvider, Provider<SessionListOperations> strangerSessionRepositoryProvider, Provider<FlameGroupSwitch> userCenterProvider) {
    return new FriendSessionViewModelFactory(chatSessionRepositoryProvider, strangerSessionRepositoryProvider, userCenterProvider);
  }

  public static ViewModel provideFriendSessionViewModel(SessionService sessionService, SessionListOperations sessionListOperations, FlameGroupSwitch userCenter) {
    return Preconditions.checkNotNull(SessionModule.provideFriendSessionViewModel(sessionService, sessionListOperations, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

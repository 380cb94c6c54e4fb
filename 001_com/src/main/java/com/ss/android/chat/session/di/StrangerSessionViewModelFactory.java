/*
 * Builds the stranger session ViewModel via SessionModule from one provider of
 * SessionListOperations. The provider is not read until get, and each get produces a fresh view
 * model; create only wraps the constructor.
 */
package com.ss.android.chat.session.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.chat.session.SessionListOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StrangerSessionViewModelFactory implements Factory<ViewModel> {
  private final Provider<SessionListOperations> strangerSessionRepositoryProvider;

  public StrangerSessionViewModelFactory(Provider<SessionListOperations> strangerSessionRepositoryProvider) {
    this.strangerSessionRepositoryProvider = strangerSessionRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    // A null from the module method makes checkNotNull throw, so callers of get never receive
    // null.
    return provideStrangerSessionViewModel(strangerSessionRepositoryProvider.get());
  }

  public static StrangerSessionViewModelFactory create(Provider<SessionListOperations> strangerSessionRepositoryProvider) {
    return new StrangerSessionViewModelFactory(strangerSessionRepositoryProvider);
  }

  public static ViewModel provideStrangerSessionViewModel(SessionListOperations sessionListOperations) {
    return Preconditions.checkNotNull(SessionModule.provideStrangerSessionViewModel(sessionListOperations), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that builds the session-list view model through NoticeModule, feeding it the
 * NoticeRepository taken from its provider on each get() call. The result is typed only as the
 * base ViewModel, so a caller needing the concrete type has to cast.
 */
package com.ss.android.chat.notice.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.chat.notice.repository.NoticeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionListViewModelFactory implements Factory<ViewModel> {
  private final NoticeModule module;

  private final Provider<NoticeRepository> repositoryProvider;

  public SessionListViewModelFactory(NoticeModule module,
      Provider<NoticeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideSessionListViewModel(module, repositoryProvider.get());
  }

  public static SessionListViewModelFactory create(NoticeModule module,
      Provider<NoticeRepository> repositoryProvider) {
    return new SessionListViewModelFactory(module, repositoryProvider);
  }

  /**
   * A null ViewModel from the module fails here with a NullPointerException carrying the given
   * message.
   */
  public static ViewModel provideSessionListViewModel(NoticeModule instance,
      NoticeRepository repository) {
    return Preconditions.checkNotNull(instance.provideSessionListViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

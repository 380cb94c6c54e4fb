/*
 * Dagger factory that builds the ViewModel through AtFriendMainModule.provideAtFriendViewModel,
 * passing an IAtFriendRepository and a RecentContactsRepository. Each get pulls both repositories
 * from their providers afresh, so whether instances are shared depends on how those providers are
 * scoped. A null from the module makes checkNotNull throw NullPointerException.
 */
package com.ss.android.ugc.live.at.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.at.repository.IAtFriendRepository;
import com.ss.android.ugc.live.at.repository.RecentContactsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AtFriendViewModelFactory implements Factory<ViewModel> {
  private final AtFriendMainModule module;

  private final Provider<IAtFriendRepository> repositoryProvider;

  private final Provider<RecentContactsRepository> imShareNewRepositoryProvider;

  public AtFriendViewModelFactory(AtFriendMainModule module,
      Provider<IAtFriendRepository> repositoryProvider,
      Provider<RecentContactsRepository> imShareNewRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.imShareNewRepositoryProvider = imShareNewRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The providers are asked in argument order, repository before imShareNewRepository, each time
    // get runs.
    return provideAtFriendViewModel(module, repositoryProvider.get(), imShareNewRepositoryProvider.get());
  }

  public static AtFriendViewModelFactory create(AtFriendMainModule module,
      Provider<IAtFriendRepository> repositoryProvider,
      Provider<RecentContactsRepository> imShareNewRepositoryProvider) {
    return new AtFriendViewModelFactory(module, repositoryProvider, imShareNewRepositoryProvider);
  }

  /**
   * Static entry usable without a factory instance; callers that pass repositories directly skip
   * the providers.
   */
  public static ViewModel provideAtFriendViewModel(AtFriendMainModule instance,
      IAtFriendRepository repository, RecentContactsRepository imShareNewRepository) {
    return Preconditions.checkNotNull(instance.provideAtFriendViewModel(repository, imShareNewRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

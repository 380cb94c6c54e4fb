/*
 * Produces a ViewModel from CommunityModule.provideListViewModel, feeding it a CircleFeedModel, a
 * CommunityMediaRepository, an AccountVerifier and an IRecallService. CircleFeedRepositoryFactory
 * is one source of a CircleFeedModel in this package. CommunityMediaRepository is the same type
 * LikeViewModelFactory takes, so the two view models get one repository instance when its binding
 * is scoped.
 */
package com.ss.android.ugc.live.community.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.live.community.model.CircleFeedModel;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListViewModelFactory implements Factory<ViewModel> {
  private final CommunityModule module;

  /**
   * Holds the CircleFeedModel, while modelProvider below holds the CommunityMediaRepository.
   */
  private final Provider<CircleFeedModel> repositoryProvider;

  private final Provider<CommunityMediaRepository> modelProvider;

  private final Provider<AccountVerifier> serviceProvider;

  private final Provider<IRecallService> recallServiceProvider;

  public ListViewModelFactory(CommunityModule module,
      Provider<CircleFeedModel> repositoryProvider,
      Provider<CommunityMediaRepository> modelProvider, Provider<AccountVerifier> serviceProvider,
      Provider<IRecallService> recallServiceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.modelProvider = modelProvider;
    this.serviceProvider = serviceProvider;
    this.recallServiceProvider = recallServiceProvider;
  }

  @Override
  public ViewModel get() {
    // All four providers are resolved on every call, in constructor order. Nothing is cached here,
    // so repeated calls may return different ViewModel instances.
    return provideListViewModel(module, repositoryProvider.get(), modelProvider.get(), serviceProvider.get(), recallServiceProvider.get());
  }

  public static ListViewModelFactory create(CommunityModule module,
      Provider<CircleFeedModel> repositoryProvider,
      Provider<CommunityMediaRepository> modelProvider, Provider<AccountVerifier> serviceProvider,
      Provider<IRecallService> recallServiceProvider) {
    return new ListViewModelFactory(module, repositoryProvider, modelProvider, serviceProvider, recallServiceProvider);
  }

  public static ViewModel provideListViewModel(CommunityModule instance,
      CircleFeedModel repository, CommunityMediaRepository model, AccountVerifier service,
      IRecallService recallService) {
    // Null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideListViewModel(repository, model, service, recallService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces the CircleFeedViewModel entry that FeedViewModelModule contributes to the ViewModel
 * map. Each get() resolves four dependencies from their providers: the feed model, the community
 * media repository, the account verifier and the recall service. It passes them, in that order, to
 * the module method that constructs the view model. This class keeps no instance of its own.
 */
package com.ss.android.ugc.live.moment.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.live.community.model.CircleFeedModel;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedViewModelFactory implements Factory<ViewModel>  {
  private final MomentModule.FeedViewModelModule module;

  private final Provider<CircleFeedModel> repositoryProvider;

  private final Provider<CommunityMediaRepository> itemRepositoryProvider;

  /**
   * Named config, but it supplies the AccountVerifier passed as the view model's third argument.
   */
  private final Provider<AccountVerifier> configProvider;

  private final Provider<IRecallService> recallServiceProvider;

  public CircleFeedViewModelFactory(MomentModule.FeedViewModelModule module,
      Provider<CircleFeedModel> repositoryProvider,
      Provider<CommunityMediaRepository> itemRepositoryProvider,
      Provider<AccountVerifier> configProvider,
      Provider<IRecallService> recallServiceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.configProvider = configProvider;
    this.recallServiceProvider = recallServiceProvider;
  }

  @Override
  public ViewModel get() {
    // Each provider is queried on every call, so any reuse of instances comes from how those
    // providers and bindings are scoped.
    return provideCircleFeedViewModel(module, repositoryProvider.get(), itemRepositoryProvider.get(), configProvider.get(), recallServiceProvider.get());
  }

  public static CircleFeedViewModelFactory create(MomentModule.FeedViewModelModule module,
      Provider<CircleFeedModel> repositoryProvider,
      Provider<CommunityMediaRepository> itemRepositoryProvider,
      Provider<AccountVerifier> configProvider,
      Provider<IRecallService> recallServiceProvider) {
    return new CircleFeedViewModelFactory(module, repositoryProvider, itemRepositoryProvider, configProvider, recallServiceProvider);
  }

  /**
   * Static so a caller holding already-resolved dependencies can build the view model without a
   * factory instance; throws NullPointerException if the module returns null.
   */
  public static ViewModel provideCircleFeedViewModel(MomentModule.FeedViewModelModule instance,
      CircleFeedModel repository, CommunityMediaRepository itemRepository, AccountVerifier config,
      IRecallService recallService) {
    return Preconditions.checkNotNull(instance.provideCircleFeedViewModel(repository, itemRepository, config, recallService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

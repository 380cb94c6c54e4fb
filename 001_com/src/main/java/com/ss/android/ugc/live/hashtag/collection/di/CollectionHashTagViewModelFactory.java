/*
 * Dagger factory for the collection hashtag ViewModel. It holds providers for the repository and
 * the user center, and each get() resolves both and passes them to the module's
 * provideCollectionHashTagViewModel. The static create and provide methods offer the same steps
 * without a factory instance.
 */
package com.ss.android.ugc.live.hashtag.collection.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.hashtag.collection.di.CollectionHashTagModule.Providers;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectionHashTagViewModelFactory implements Factory<ViewModel> {
  private final Providers module;

  /**
   * This provider is resolved on every get(), so if the repository binding is scoped, the scope
   * decides whether instances are shared.
   */
  private final Provider<HashTagRepository> repositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public CollectionHashTagViewModelFactory(Providers module,
      Provider<HashTagRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is fetched before the user center, and any failure while resolving either one
    // surfaces here.
    return provideCollectionHashTagViewModel(module, repositoryProvider.get(), userCenterProvider.get());
  }

  public static CollectionHashTagViewModelFactory create(Providers module,
      Provider<HashTagRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new CollectionHashTagViewModelFactory(module, repositoryProvider, userCenterProvider);
  }

  public static ViewModel provideCollectionHashTagViewModel(
      Providers instance, HashTagRepository repository, IUserCenter userCenter) {
    // A null from the module is turned into a NullPointerException with this message, so the
    // view-model map never holds null.
    return Preconditions.checkNotNull(instance.provideCollectionHashTagViewModel(repository, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

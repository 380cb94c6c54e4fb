/*
 * Builds the HashTagRepository for Dagger. get() resolves a HashTagApi and an IUserCenter from
 * their providers, then asks the fragment module to construct the repository from both and rejects
 * a null result.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagRepositoryFactory implements Factory<HashTagRepository> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  private final Provider<HashTagApi> apiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public HashTagRepositoryFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<HashTagApi> apiProvider, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public HashTagRepository get() {
    // Arguments resolve left to right, the API first, and if either provider throws, the module is
    // never called. Reuse of one repository per fragment depends on the component caching this
    // factory, not on this class.
    return provideHashTagRepository(module, apiProvider.get(), userCenterProvider.get());
  }

  public static HashTagRepositoryFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<HashTagApi> apiProvider, Provider<IUserCenter> userCenterProvider) {
    return new HashTagRepositoryFactory(module, apiProvider, userCenterProvider);
  }

  public static HashTagRepository provideHashTagRepository(
      HashTagUnionModule.HashTagFragmentModule instance, HashTagApi api, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideHashTagRepository(api, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a HashTagRepository through HashTagModule. get fetches a HashTagApi and an IUserCenter
 * from their providers and passes them to the module, whose result must not be null.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.profile.myprofile.di.HashTagModules.HashTagModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagRepositoryFactory implements Factory<HashTagRepository> {
  /**
   * The module instance is kept because provideHashTagRepository is an instance method on it, not
   * a static one.
   */
  private final HashTagModule module;

  private final Provider<HashTagApi> hashTagApiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public HashTagRepositoryFactory(HashTagModule module, Provider<HashTagApi> hashTagApiProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.hashTagApiProvider = hashTagApiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public HashTagRepository get() {
    // Both dependencies are fetched on every call. The factory itself keeps nothing, so whether
    // callers share one repository depends on how this factory is wrapped.
    return provideHashTagRepository(module, hashTagApiProvider.get(), userCenterProvider.get());
  }

  public static HashTagRepositoryFactory create(HashTagModule module,
      Provider<HashTagApi> hashTagApiProvider, Provider<IUserCenter> userCenterProvider) {
    return new HashTagRepositoryFactory(module, hashTagApiProvider, userCenterProvider);
  }

  public static HashTagRepository provideHashTagRepository(HashTagModule instance,
      HashTagApi hashTagApi, IUserCenter userCenter) {
    // A null repository from the module fails here with a NullPointerException rather than
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideHashTagRepository(hashTagApi, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

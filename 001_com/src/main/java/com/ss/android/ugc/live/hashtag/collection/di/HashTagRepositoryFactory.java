/*
 * Dagger factory for HashTagRepository. Each get() resolves the HashTagApi and the IUserCenter and
 * passes them to the module's provideHashTagRepository. Because the API provider may itself run
 * HashTagApiFactory, one get() can walk the whole chain from ServiceFactory to repository.
 */
package com.ss.android.ugc.live.hashtag.collection.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;
import com.ss.android.ugc.live.hashtag.collection.di.CollectionHashTagModule.Providers;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagRepositoryFactory implements Factory<HashTagRepository> {
  private final Providers module;

  /**
   * Through this provider the repository depends on the API binding, so a failure in building the
   * API shows up when the repository is requested.
   */
  private final Provider<HashTagApi> apiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public HashTagRepositoryFactory(Providers module, Provider<HashTagApi> apiProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public HashTagRepository get() {
    // The API is resolved before the user center, in the same order as the module method's
    // parameters.
    return provideHashTagRepository(module, apiProvider.get(), userCenterProvider.get());
  }

  public static HashTagRepositoryFactory create(Providers module,
      Provider<HashTagApi> apiProvider, Provider<IUserCenter> userCenterProvider) {
    return new HashTagRepositoryFactory(module, apiProvider, userCenterProvider);
  }

  public static HashTagRepository provideHashTagRepository(Providers instance,
      HashTagApi api, IUserCenter userCenter) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideHashTagRepository(api, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

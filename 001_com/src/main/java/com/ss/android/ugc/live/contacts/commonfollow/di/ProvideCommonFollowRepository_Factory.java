/*
 * Dagger factory that builds CommonFollowRepository from the API and the user center. Both are
 * resolved from their providers on every get() and passed to
 * CommonFollowDataModule.provideCommonFollowRepository. Keeping one instance per activity, as the
 * module's scope annotation asks, is left to whatever wraps this factory. A null result throws
 * through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.commonfollow.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.contacts.api.CommonFollowApi;
import com.ss.android.ugc.live.contacts.commonfollow.repository.CommonFollowRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCommonFollowRepository_Factory implements Factory<CommonFollowRepository> {
  private final CommonFollowDataModule module;

  private final Provider<CommonFollowApi> apiProvider;

  private final Provider<IUserCenter> centerProvider;

  @Override
  public CommonFollowRepository get() {
    // Both providers are resolved in argument order at call time, so every get() builds a new
    // repository.
    return provideCommonFollowRepository(module, apiProvider.get(), centerProvider.get());
  }

  public static ProvideCommonFollowRepository_Factory create(CommonFollowDataModule module,
      Provider<CommonFollowApi> apiProvider, Provider<IUserCenter> centerProvider) {
    return new ProvideCommonFollowRepository_Factory(module, apiProvider, centerProvider);
  }

  public ProvideCommonFollowRepository_Factory(CommonFollowDataModule module,
      Provider<CommonFollowApi> apiProvider, Provider<IUserCenter> centerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.centerProvider = centerProvider;
  }

  /**
   * The static form lets generated components call the module directly with already-resolved
   * arguments.
   */
  public static CommonFollowRepository provideCommonFollowRepository(CommonFollowDataModule instance,
      CommonFollowApi api, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideCommonFollowRepository(api, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

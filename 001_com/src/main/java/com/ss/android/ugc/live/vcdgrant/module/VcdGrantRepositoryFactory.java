/*
 * Supplies VcdGrantRepository to the Dagger graph by calling
 * VcdGrantModule.provideVcdGrantReposity with the API, the user center and the account user
 * center. The API is passed as a Lazy, but both user centers are fetched on each get(). The class
 * stores only the module and the three providers and keeps no built repository.
 */
package com.ss.android.ugc.live.vcdgrant.module;

import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.vcdgrant.api.VcdGrantApi;
import com.ss.android.ugc.live.vcdgrant.api.VcdGrantRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VcdGrantRepositoryFactory implements Factory<VcdGrantRepository> {
  private final VcdGrantModule module;

  private final Provider<VcdGrantApi> apiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ITTAccountUserCenter> ttAccountUserCenterProvider;

  public VcdGrantRepositoryFactory(VcdGrantModule module, Provider<VcdGrantApi> apiProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ITTAccountUserCenter> ttAccountUserCenterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userCenterProvider = userCenterProvider;
    this.ttAccountUserCenterProvider = ttAccountUserCenterProvider;
  }

  @Override
  public VcdGrantRepository get() {
    // DoubleCheck.lazy wraps apiProvider, so the repository's Lazy calls the provider only on its
    // first get() and then returns that same instance. Building a repository therefore does not
    // build the API. A new Lazy is made on each call, so two repositories do not share one.
    return provideVcdGrantReposity(module, DoubleCheck.lazy(apiProvider), userCenterProvider.get(), ttAccountUserCenterProvider.get());
  }

  public static VcdGrantRepositoryFactory create(VcdGrantModule module,
      Provider<VcdGrantApi> apiProvider, Provider<IUserCenter> userCenterProvider,
      Provider<ITTAccountUserCenter> ttAccountUserCenterProvider) {
    return new VcdGrantRepositoryFactory(module, apiProvider, userCenterProvider, ttAccountUserCenterProvider);
  }

  public static VcdGrantRepository provideVcdGrantReposity(VcdGrantModule module,
      Lazy<VcdGrantApi> api, IUserCenter userCenter,
      ITTAccountUserCenter ttAccountUserCenter) {
    // A null repository from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideVcdGrantReposity(api, userCenter, ttAccountUserCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

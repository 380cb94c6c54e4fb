/*
 * Supplies IFollowListRepository by taking a FollowListApi and an IUserCenter from their providers
 * and passing them to FollowListModule.provideFollowListRepository. Both providers are read on
 * each get, and this class keeps no instance of its own. The static method rejects a null result
 * from the module with a NullPointerException that carries the given message.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.notice.api.FollowListApi;
import com.ss.android.ugc.live.notice.repository.IFollowListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowListRepository_Factory
    implements Factory<IFollowListRepository> {
  private final FollowListModule module;

  private final Provider<FollowListApi> apiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public IFollowListRepository get() {
    // Dependencies are resolved API first, then user center, which matches the parameter order of
    // the module method.
    return provideFollowListRepository(module, apiProvider.get(), userCenterProvider.get());
  }

  public static FollowListRepository_Factory create(FollowListModule module,
      Provider<FollowListApi> apiProvider, Provider<IUserCenter> userCenterProvider) {
    return new FollowListRepository_Factory(module, apiProvider, userCenterProvider);
  }

  public FollowListRepository_Factory(FollowListModule module, Provider<FollowListApi> apiProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static IFollowListRepository provideFollowListRepository(FollowListModule module, FollowListApi api, IUserCenter userCenter) {
    return Preconditions.checkNotNull(module.provideFollowListRepository(api, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

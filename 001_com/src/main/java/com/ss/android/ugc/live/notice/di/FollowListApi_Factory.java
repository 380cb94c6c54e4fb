/*
 * Supplies the fragment's FollowListApi to the dependency graph by passing a ServiceFactory, taken
 * from its provider on every get call, to FollowListModule.provideFollowListApi. The static
 * provide method adds a null check, so a module that returns null fails at once with a
 * NullPointerException instead of handing null on.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.notice.api.FollowListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowListApi_Factory implements Factory<FollowListApi> {
  private final FollowListModule module;

  private final Provider<ServiceFactory> retrofitFactoryProvider;

  @Override
  public FollowListApi get() {
    // The ServiceFactory is fetched again on each call, and this class keeps no instance, so any
    // per-fragment caching happens outside it.
    return provideFollowListApi(module, retrofitFactoryProvider.get());
  }

  public static FollowListApi_Factory create(FollowListModule module,
      Provider<ServiceFactory> retrofitFactoryProvider) {
    return new FollowListApi_Factory(module, retrofitFactoryProvider);
  }

  public FollowListApi_Factory(FollowListModule module,
      Provider<ServiceFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  public static FollowListApi provideFollowListApi(FollowListModule module, ServiceFactory retrofitFactory) {
    return Preconditions.checkNotNull(module.provideFollowListApi(retrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that supplies FollowApi: get pulls a ServiceFactory from its provider on every
 * call and passes it to FollowModule.provideFollowApi, while create and the static
 * provideFollowApi let generated components build the factory or call the module directly.
 */
package com.ss.android.ugc.user.follow.refactor;

import com.ss.android.ugc.core.depend.follow.refactor.FollowApi;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowApiFactory implements Factory<FollowApi> {
  private final FollowModule module;
  private final Provider<ServiceFactory> apiProvider;

  public FollowApiFactory(FollowModule module,
      Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FollowApi get() {
    return provideFollowApi(module, apiProvider.get());
  }

  public static FollowApiFactory create(FollowModule module,
      Provider<ServiceFactory> apiProvider) {
    return new FollowApiFactory(module, apiProvider);
  }

  public static FollowApi provideFollowApi(FollowModule instance, ServiceFactory api) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null binding.
    return Preconditions.checkNotNull(instance.provideFollowApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}

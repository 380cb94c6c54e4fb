/*
 * Dagger factory that produces a CircleJoinRepository by passing a CircleJoinApi from the injected
 * provider to the module's provideCircleManagerRepository method.
 */
package com.ss.android.ugc.live.community.join.di;

import com.ss.android.ugc.live.community.join.repository.CircleJoinApi;
import com.ss.android.ugc.live.community.join.repository.CircleJoinRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleJoinRepositoryFactory implements Factory<CircleJoinRepository> {
  private final CircleJoinModule module;
  private final Provider<CircleJoinApi> apiProvider;

  public CircleJoinRepositoryFactory(CircleJoinModule module, Provider<CircleJoinApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CircleJoinRepository get() {
    // Each call gets the API from the provider and asks the module again; this class keeps no
    // instance, so any reuse depends on how the API provider is scoped.
    return provideCircleManagerRepository(module, apiProvider.get());
  }

  public static CircleJoinRepositoryFactory create(CircleJoinModule module,
      Provider<CircleJoinApi> apiProvider) {
    return new CircleJoinRepositoryFactory(module, apiProvider);
  }

  public static CircleJoinRepository provideCircleManagerRepository(CircleJoinModule instance,
      CircleJoinApi api) {
    // A null result from the module raises a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideCircleManagerRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}

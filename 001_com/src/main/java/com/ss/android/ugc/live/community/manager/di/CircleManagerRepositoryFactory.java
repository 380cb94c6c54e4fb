/*
 * Dagger factory that produces a ManagerRepository by passing a CircleManagerApi from the injected
 * provider to the module's provideCircleManagerRepository method.
 */
package com.ss.android.ugc.live.community.manager.di;

import com.ss.android.ugc.live.community.manager.repository.CircleManagerApi;
import com.ss.android.ugc.live.community.manager.repository.ManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleManagerRepositoryFactory implements Factory<ManagerRepository> {
  private final CircleManagerModule module;

  private final Provider<CircleManagerApi> apiProvider;

  public CircleManagerRepositoryFactory(CircleManagerModule module,
      Provider<CircleManagerApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override public ManagerRepository get() {
    // A new lookup on every call; whether the API instance is shared depends on how its provider
    // is scoped.
    return provideCircleManagerRepository(module, apiProvider.get());
  }

  public static CircleManagerRepositoryFactory create(CircleManagerModule module,
      Provider<CircleManagerApi> apiProvider) {
    return new CircleManagerRepositoryFactory(module, apiProvider);
  }

  public static ManagerRepository provideCircleManagerRepository(CircleManagerModule instance,
      CircleManagerApi api) {
    // The module must not return null; a null result raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideCircleManagerRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}

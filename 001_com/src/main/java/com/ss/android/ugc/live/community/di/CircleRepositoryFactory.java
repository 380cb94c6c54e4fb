/*
 * Supplies CircleRepository. Each get() takes a CircleApi from its provider and passes it to
 * provideCircleRepository on the stored CircleModule. It throws NullPointerException if the module
 * returns null. create() is only a static wrapper around the constructor.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.live.community.model.CircleRepository;
import com.ss.android.ugc.live.community.model.api.CircleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleRepositoryFactory implements Factory<CircleRepository> {
  private final CircleModule module;

  private final Provider<CircleApi> apiProvider;

  public CircleRepositoryFactory(CircleModule module, Provider<CircleApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CircleRepository get() {
    return provideCircleRepository(module, apiProvider.get());
  }

  public static CircleRepositoryFactory create(CircleModule module,
      Provider<CircleApi> apiProvider) {
    return new CircleRepositoryFactory(module, apiProvider);
  }

  /**
   * The static form lets a caller that already holds a CircleApi build the repository without
   * going through a Provider.
   */
  public static CircleRepository provideCircleRepository(CircleModule instance, CircleApi api) {
    return Preconditions.checkNotNull(instance.provideCircleRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}

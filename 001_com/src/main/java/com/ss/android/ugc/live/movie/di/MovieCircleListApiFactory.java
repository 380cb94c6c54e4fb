/*
 * Provides MovieCircleListApi to the graph. get pulls a ServiceFactory from its provider and hands
 * it to MovieCircleApiModule.provideMovieCircleListApi, which builds the API object. A null result
 * is rejected with NullPointerException.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.movie.model.MovieCircleListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieCircleListApiFactory implements Factory<MovieCircleListApi> {
  private final MovieCircleApiModule module;

  /**
   * This provider is resolved on every get call, so the ServiceFactory binding's own scope decides
   * whether instances are shared.
   */
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public MovieCircleListApiFactory(MovieCircleApiModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    this.module = module;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public MovieCircleListApi get() {
    return provideMovieCircleListApi(module, serviceFactoryProvider.get());
  }

  public static MovieCircleListApiFactory create(MovieCircleApiModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    return new MovieCircleListApiFactory(module, serviceFactoryProvider);
  }

  /**
   * It takes an already resolved ServiceFactory, so it can be called without creating a factory
   * object, and it still throws if the module returns null.
   */
  public static MovieCircleListApi provideMovieCircleListApi(MovieCircleApiModule module, ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(module.provideMovieCircleListApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides MovieListApi to the graph. get pulls a ServiceFactory from its provider and passes it
 * to MovieListModule.provideMovieListApi, throwing if that returns null.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.movie.model.MovieListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieListApiFactory implements Factory<MovieListApi> {
  private final MovieListModule module;

  /**
   * This provider is resolved on each get, so whether ServiceFactory instances are shared depends
   * on that binding's scope.
   */
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public MovieListApiFactory(MovieListModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    this.module = module;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public MovieListApi get() {
    // No API object is cached here, so every call goes through the module.
    return provideMovieListApi(module, serviceFactoryProvider.get());
  }

  public static MovieListApiFactory create(MovieListModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    return new MovieListApiFactory(module, serviceFactoryProvider);
  }

  /**
   * It takes an already resolved ServiceFactory for callers that need no factory object, and it
   * still rejects a null API.
   */
  public static MovieListApi provideMovieListApi(MovieListModule module, ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(module.provideMovieListApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

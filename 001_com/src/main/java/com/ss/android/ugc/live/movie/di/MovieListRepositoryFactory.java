/*
 * Builds the MovieListDataSource by resolving a MovieListApi and passing it to
 * MovieListModule.provideMovieListRepository, failing on null. MovieListApiFactory supplies the
 * MovieListApi type this factory consumes.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.live.movie.model.MovieListApi;
import com.ss.android.ugc.live.movie.model.MovieListDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieListRepositoryFactory implements Factory<MovieListDataSource> {
  private final MovieListModule module;

  /**
   * Supplies the MovieListApi that the data source uses; it is resolved on every get.
   */
  private final Provider<MovieListApi> apiProvider;

  public MovieListRepositoryFactory(MovieListModule module, Provider<MovieListApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MovieListDataSource get() {
    // Each call invokes the module again, and this class keeps no data source between calls.
    return provideMovieListRepository(module, apiProvider.get());
  }

  public static MovieListRepositoryFactory create(MovieListModule module, Provider<MovieListApi> apiProvider) {
    return new MovieListRepositoryFactory(module, apiProvider);
  }

  /**
   * Static entry for callers holding an API; a null from the module raises NullPointerException.
   */
  public static MovieListDataSource provideMovieListRepository(MovieListModule module, MovieListApi api) {
    return Preconditions.checkNotNull(module.provideMovieListRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}

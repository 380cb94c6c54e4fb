/*
 * Builds the MovieCircleDataSource. get resolves the list API first and the MovieCenter second,
 * then passes both to MovieCircleApiModule.provideMovieCircleRep. If the module returns null, it
 * throws. MovieCircleViewModelFactory takes a provider of this same MovieCircleDataSource type.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.live.movie.model.MovieCenter;
import com.ss.android.ugc.live.movie.model.MovieCircleDataSource;
import com.ss.android.ugc.live.movie.model.MovieCircleListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieCircleRepositoryFactory implements Factory<MovieCircleDataSource> {
  private final MovieCircleApiModule module;

  /**
   * Gives the MovieCircleListApi that the data source will use for its requests.
   */
  private final Provider<MovieCircleListApi> apiProvider;

  /**
   * Gives the MovieCenter that is passed to the module beside the API.
   */
  private final Provider<MovieCenter> movieCenterProvider;

  public MovieCircleRepositoryFactory(
      MovieCircleApiModule module,
      Provider<MovieCircleListApi> apiProvider,
      Provider<MovieCenter> movieCenterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.movieCenterProvider = movieCenterProvider;
  }

  @Override
  public MovieCircleDataSource get() {
    // Each call resolves both providers and invokes the module again, and this class keeps no
    // instance of its own between calls.
    return provideMovieCircleRep(module, apiProvider.get(), movieCenterProvider.get());
  }

  public static MovieCircleRepositoryFactory create(MovieCircleApiModule module, Provider<MovieCircleListApi> apiProvider, Provider<MovieCenter> movieCenterProvider) {
    return new MovieCircleRepositoryFactory(module, apiProvider, movieCenterProvider);
  }

  /**
   * This is the static entry for callers that already hold both dependencies; a null from
   * provideMovieCircleRep becomes NullPointerException.
   */
  public static MovieCircleDataSource provideMovieCircleRep(MovieCircleApiModule module, MovieCircleListApi api, MovieCenter movieCenter) {
    return Preconditions.checkNotNull(module.provideMovieCircleRep(api, movieCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

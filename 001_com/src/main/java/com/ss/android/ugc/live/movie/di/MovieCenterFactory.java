/*
 * Supplies a MovieCenter to the dependency graph by calling MovieCenterModule.provideMovieCenter
 * and rejecting a null result.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.live.movie.model.MovieCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MovieCenterFactory implements Factory<MovieCenter> {
  /**
   * The module whose provider method builds the MovieCenter, kept so that each get call goes back
   * to it.
   */
  private final MovieCenterModule module;

  public MovieCenterFactory(MovieCenterModule module) {
    this.module = module;
  }

  @Override
  public MovieCenter get() {
    return provideMovieCenter(module);
  }

  public static MovieCenterFactory create(MovieCenterModule module) {
    return new MovieCenterFactory(module);
  }

  /**
   * This static form needs no factory instance; if the module returns null, checkNotNull throws
   * NullPointerException with the given message.
   */
  public static MovieCenter provideMovieCenter(MovieCenterModule module) {
    return Preconditions.checkNotNull(module.provideMovieCenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Gives a MovieCircleViewHolder its MovieCenter. The provider is held from construction, each
 * injectMembers call asks it once and writes the result into the holder, and create wraps the
 * provider in a new injector.
 */
package com.ss.android.ugc.live.movie.adapter;

import com.ss.android.ugc.live.movie.model.MovieCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieCircleViewHolderMembersInjector implements MembersInjector<MovieCircleViewHolder> {
  private final Provider<MovieCenter> movieCenterProvider;

  public MovieCircleViewHolderMembersInjector(Provider<MovieCenter> movieCenterProvider) {
    this.movieCenterProvider = movieCenterProvider;
  }

  public static MembersInjector<MovieCircleViewHolder> create(
      Provider<MovieCenter> movieCenterProvider) {
    return new MovieCircleViewHolderMembersInjector(movieCenterProvider);
  }

  @Override public void injectMembers(MovieCircleViewHolder instance) {
    // A fresh get() is made on every injection; the injector keeps no MovieCenter of its own.
    injectMovieCenter(instance, movieCenterProvider.get());
  }

  public static void injectMovieCenter(MovieCircleViewHolder instance,
      MovieCenter movieCenter) {
    instance.movieCenter = movieCenter;
  }
}

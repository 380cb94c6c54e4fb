/*
 * Produces the ViewModel for the movie circle list. get resolves a MovieCircleDataSource and
 * passes it to MovieCircleListModule.provideMomentCircleListViewModel, throwing on null. The
 * result is typed as the base ViewModel class.
 */
package com.ss.android.ugc.live.movie.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.movie.model.MovieCircleDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieCircleViewModelFactory implements Factory<ViewModel> {
  private final MovieCircleListModule module;

  /**
   * Supplies the data source that the view model is built around; it is resolved anew on each get.
   */
  private final Provider<MovieCircleDataSource> dataSourceProvider;

  public MovieCircleViewModelFactory(MovieCircleListModule module, Provider<MovieCircleDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ViewModel get() {
    // This class holds no cached ViewModel, so every call reaches the module again.
    return provideMomentCircleListViewModel(module, dataSourceProvider.get());
  }

  public static MovieCircleViewModelFactory create(MovieCircleListModule module, Provider<MovieCircleDataSource> dataSourceProvider) {
    return new MovieCircleViewModelFactory(module, dataSourceProvider);
  }

  /**
   * Callers holding a data source can use this directly; a null from the module raises
   * NullPointerException with the message shown.
   */
  public static ViewModel provideMomentCircleListViewModel(MovieCircleListModule module, MovieCircleDataSource dataSource) {
    return Preconditions.checkNotNull(module.provideMomentCircleListViewModel(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}

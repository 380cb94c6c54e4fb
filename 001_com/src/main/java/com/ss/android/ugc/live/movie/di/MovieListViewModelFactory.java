/*
 * Produces the ViewModel for the movie item list. get resolves a MovieListDataSource and passes it
 * to MovieItemListModule.provideMomentCircleListViewModel, throwing on null. The result is typed
 * as the base ViewModel class.
 */
package com.ss.android.ugc.live.movie.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.movie.model.MovieListDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieListViewModelFactory implements Factory<ViewModel> {
  private final MovieItemListModule module;

  /**
   * Supplies the MovieListDataSource that the view model wraps, which is the type
   * MovieListRepositoryFactory provides.
   */
  private final Provider<MovieListDataSource> dataSourceProvider;

  public MovieListViewModelFactory(MovieItemListModule module, Provider<MovieListDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ViewModel get() {
    // Nothing is cached here, so each call resolves a data source and asks the module for a new
    // view model.
    return provideMomentCircleListViewModel(module, dataSourceProvider.get());
  }

  public static MovieListViewModelFactory create(MovieItemListModule module, Provider<MovieListDataSource> dataSourceProvider) {
    return new MovieListViewModelFactory(module, dataSourceProvider);
  }

  /**
   * Static form of the provision; a null from the module becomes NullPointerException.
   */
  public static ViewModel provideMomentCircleListViewModel(MovieItemListModule module, MovieListDataSource dataSource) {
    return Preconditions.checkNotNull(module.provideMomentCircleListViewModel(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}

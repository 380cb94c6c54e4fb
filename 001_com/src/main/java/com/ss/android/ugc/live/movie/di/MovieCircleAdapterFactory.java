/*
 * Builds the movie circle MovieAdapter for the dependency graph. get resolves the map of view
 * holder factories keyed by Integer and passes it to MovieCircleModule.provideMovieCircleAdapter.
 * It fails fast if that method returns null.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.movie.adapter.MovieAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class MovieCircleAdapterFactory implements Factory<MovieAdapter> {
  private final MovieCircleModule module;

  /**
   * Each Integer key maps to a Provider rather than to a ready ViewHolderFactory, so a factory is
   * only created when its provider is asked.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> factoriesProvider;

  public MovieCircleAdapterFactory(MovieCircleModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> factoriesProvider) {
    this.module = module;
    this.factoriesProvider = factoriesProvider;
  }

  @Override
  public MovieAdapter get() {
    // The map provider is queried on every get, so each adapter receives whatever map that
    // provider returns at that moment.
    return provideMovieCircleAdapter(module, factoriesProvider.get());
  }

  public static MovieCircleAdapterFactory create(MovieCircleModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> factoriesProvider) {
    return new MovieCircleAdapterFactory(module, factoriesProvider);
  }

  /**
   * The null check turns a null adapter into an immediate NullPointerException at injection time,
   * rather than at a later point where the adapter is used.
   */
  public static MovieAdapter provideMovieCircleAdapter(MovieCircleModule module, Map<Integer, Provider<ViewHolderFactory>> factories) {
    return Preconditions.checkNotNull(module.provideMovieCircleAdapter(factories), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the MovieHeaderAdapter for movie items. get resolves the Integer-keyed map of view holder
 * factory providers and passes it to MovieItemModule.provideMovieItemAdapter. It fails fast if the
 * adapter is null.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.movie.adapter.MovieHeaderAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class MovieItemAdapterFactory implements Factory<MovieHeaderAdapter> {
  private final MovieItemModule module;

  /**
   * The map values are Providers, so a view holder factory for a given key is only created when
   * that entry is asked for.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> factoriesProvider;

  public MovieItemAdapterFactory(MovieItemModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> factoriesProvider) {
    this.module = module;
    this.factoriesProvider = factoriesProvider;
  }

  @Override
  public MovieHeaderAdapter get() {
    // The map is fetched from its provider on every get, so each adapter receives the map current
    // at that call.
    return provideMovieItemAdapter(module, factoriesProvider.get());
  }

  public static MovieItemAdapterFactory create(MovieItemModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> factoriesProvider) {
    return new MovieItemAdapterFactory(module, factoriesProvider);
  }

  /**
   * The null check surfaces a missing adapter at injection time as NullPointerException, not later
   * where the adapter is used.
   */
  public static MovieHeaderAdapter provideMovieItemAdapter(MovieItemModule module, Map<Integer, Provider<ViewHolderFactory>> factories) {
    return Preconditions.checkNotNull(module.provideMovieItemAdapter(factories), "Cannot return null from a non-@Nullable @Provides method");
  }
}

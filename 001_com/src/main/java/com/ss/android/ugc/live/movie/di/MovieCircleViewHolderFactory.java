/*
 * Supplies the ViewHolderFactory for movie circle items. get fetches a MembersInjector for
 * MovieCircleViewHolder and hands it to MovieCircleModule.provideMovieCircleViewHolder, rejecting
 * a null result.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.movie.adapter.MovieCircleViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieCircleViewHolderFactory implements Factory<ViewHolderFactory> {
  private final MovieCircleModule module;

  /**
   * A MembersInjector fills the injected fields and methods of a MovieCircleViewHolder that
   * already exists, so the module receives this injector rather than a ready holder.
   */
  private final Provider<MembersInjector<MovieCircleViewHolder>> injectorProvider;

  public MovieCircleViewHolderFactory(MovieCircleModule module, Provider<MembersInjector<MovieCircleViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector provider is resolved on every get, so each call builds a fresh
    // ViewHolderFactory through the module.
    return provideMovieCircleViewHolder(module, injectorProvider.get());
  }

  public static MovieCircleViewHolderFactory create(MovieCircleModule module, Provider<MembersInjector<MovieCircleViewHolder>> injectorProvider) {
    return new MovieCircleViewHolderFactory(module, injectorProvider);
  }

  /**
   * Static form of the provision; checkNotNull throws NullPointerException if the module hands
   * back null.
   */
  public static ViewHolderFactory provideMovieCircleViewHolder(MovieCircleModule module, MembersInjector<MovieCircleViewHolder> injector) {
    return Preconditions.checkNotNull(module.provideMovieCircleViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}

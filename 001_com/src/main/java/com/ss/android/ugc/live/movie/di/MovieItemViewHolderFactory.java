/*
 * Supplies the ViewHolderFactory for movie items. get resolves a MembersInjector for
 * MovieItemViewHolder and the MovieItemFragment, then passes both to
 * MovieItemModule.provideMovieCircleViewHolder, rejecting null. Unlike the circle version it also
 * needs the fragment, so a MovieItemFragment binding must exist. The AndroidInjector subcomponent
 * MovieItemFragmentSubcomponent, which includes MovieItemModule, binds the fragment it injects.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.movie.adapter.MovieItemViewHolder;
import com.ss.android.ugc.live.movie.view.MovieItemFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieItemViewHolderFactory implements Factory<ViewHolderFactory> {
  private final MovieItemModule module;

  /**
   * Fills the injected members of a MovieItemViewHolder that already exists; the module receives
   * the injector rather than a built holder.
   */
  private final Provider<MembersInjector<MovieItemViewHolder>> injectorProvider;

  /**
   * Provides the MovieItemFragment instance that is passed to the module alongside the injector.
   */
  private final Provider<MovieItemFragment> viewProvider;

  public MovieItemViewHolderFactory(MovieItemModule module, Provider<MembersInjector<MovieItemViewHolder>> injectorProvider, Provider<MovieItemFragment> viewProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is resolved before the fragment, and both are fetched anew on every call.
    return provideMovieCircleViewHolder(module, injectorProvider.get(), viewProvider.get());
  }

  public static MovieItemViewHolderFactory create(MovieItemModule module, Provider<MembersInjector<MovieItemViewHolder>> injectorProvider, Provider<MovieItemFragment> viewProvider) {
    return new MovieItemViewHolderFactory(module, injectorProvider, viewProvider);
  }

  /**
   * The fragment is the third argument here; a null result from the module throws
   * NullPointerException.
   */
  public static ViewHolderFactory provideMovieCircleViewHolder(MovieItemModule module, MembersInjector<MovieItemViewHolder> injector, MovieItemFragment fragment) {
    return Preconditions.checkNotNull(module.provideMovieCircleViewHolder(injector, fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}

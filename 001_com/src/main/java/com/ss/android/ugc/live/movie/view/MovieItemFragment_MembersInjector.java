/*
 * Injects the dependencies of a MovieItemFragment from five providers, fetching one value from
 * each on every injectMembers call in a fixed order. The view-model factory and block-injector map
 * go through the shared InjectableFragmentMembersInjector helpers. The header adapter and the
 * player are assigned straight to fields. MovieCenter is different: it is passed through a setter
 * method on the fragment, so whatever that setter does runs during injection, after every other
 * member is already in place.
 */
package com.ss.android.ugc.live.movie.view;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.movie.adapter.MovieHeaderAdapter;
import com.ss.android.ugc.live.movie.model.MovieCenter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MovieItemFragment_MembersInjector implements MembersInjector<MovieItemFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<MovieHeaderAdapter> itemAdapterProvider;

  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  /**
   * The only dependency here that reaches the fragment through a method call rather than a field
   * assignment.
   */
  private final Provider<MovieCenter> movieCenterProvider;

  public MovieItemFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MovieHeaderAdapter> itemAdapterProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<MovieCenter> movieCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.itemAdapterProvider = itemAdapterProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.movieCenterProvider = movieCenterProvider;
  }

  public static MembersInjector<MovieItemFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MovieHeaderAdapter> itemAdapterProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<MovieCenter> movieCenterProvider) {
    return new MovieItemFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, itemAdapterProvider, playerManagerProvider, movieCenterProvider);
  }

  @Override
  public void injectMembers(MovieItemFragment instance) {
    // Order matters for the last step: by the time the MovieCenter setter runs, itemAdapter and
    // playerManager are already set, so the setter may use them.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    // Each get() runs per injection; whether fragments share an adapter or player instance is
    // decided by the bindings' scopes, not here.
    injectItemAdapter(instance, itemAdapterProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectSetMovieCenter$livestream_i18nVigoRelease(instance, movieCenterProvider.get());
  }

  /**
   * Static, so a single member can be set without an injector instance; the field must stay
   * non-private for this assignment to compile.
   */
  public static void injectItemAdapter(MovieItemFragment instance, MovieHeaderAdapter itemAdapter) {
    instance.itemAdapter = itemAdapter;
  }

  public static void injectPlayerManager(MovieItemFragment instance,
      ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }

  /**
   * The method name copies the setter's $-suffixed name, and the call inside must match the
   * fragment's method exactly, so renaming that setter means changing this call too.
   */
  public static void injectSetMovieCenter$livestream_i18nVigoRelease(MovieItemFragment instance,
      MovieCenter movieCenter) {
    instance.setMovieCenter$livestream_i18nVigoRelease(movieCenter);
  }
}

/*
 * Injects a MovieWatchWholeActivity from six providers. Three base-activity members are filled
 * through ActivityMembersInjector and three activity fields are assigned directly. Unlike the
 * fragment injectors, this one wraps the view-model factory and the block-injector map in
 * DoubleCheck.lazy, so the activity receives Lazy handles and those providers are not asked for
 * anything until the activity first reads them. The android injector, player, Gson and MovieCenter
 * are all fetched right away, during injection.
 */
package com.ss.android.ugc.live.movie.view;

import android.arch.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.movie.model.MovieCenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class MovieWatchWholeActivity_MembersInjector implements MembersInjector<MovieWatchWholeActivity> {
  /**
   * DispatchingAndroidInjector looks up the matching injector for an Android object by that
   * object's class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MovieCenter> movieCenterProvider;

  public MovieWatchWholeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider, Provider<Gson> gsonProvider,
      Provider<MovieCenter> movieCenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.gsonProvider = gsonProvider;
    this.movieCenterProvider = movieCenterProvider;
  }

  public static MembersInjector<MovieWatchWholeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider, Provider<Gson> gsonProvider,
      Provider<MovieCenter> movieCenterProvider) {
    return new MovieWatchWholeActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, playerManagerProvider, gsonProvider, movieCenterProvider);
  }

  @Override
  public void injectMembers(MovieWatchWholeActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy calls the provider at most once, on the first get(), and returns that same
    // value afterwards, even across threads. If the activity never reads the factory,
    // viewModelFactoryProvider.get() never runs.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    // These three values are fetched eagerly, so a failing binding throws here during injection
    // rather than on first use.
    injectPlayerManager(instance, playerManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectMovieCenter(instance, movieCenterProvider.get());
  }

  /**
   * Direct field writes: playerManager, gson and movieCenter must stay non-private and visible
   * from this package.
   */
  public static void injectPlayerManager(MovieWatchWholeActivity instance,
      ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectGson(MovieWatchWholeActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMovieCenter(MovieWatchWholeActivity instance, MovieCenter movieCenter) {
    instance.movieCenter = movieCenter;
  }
}

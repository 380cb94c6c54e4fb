/*
 * Injects a MovieItemViewHolder with five dependencies: a media player, an activity monitor, a
 * MovieCenter, a Gson instance and a view model factory. The providers are held from construction,
 * and each injectMembers call asks every provider once, in a fixed order, and writes the results
 * into the holder through the static inject methods. Those methods can also be called alone to set
 * one field, and create is the factory entry that wraps all five providers.
 */
package com.ss.android.ugc.live.movie.adapter;

import android.arch.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.movie.model.MovieCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieItemViewHolderMembersInjector implements MembersInjector<MovieItemViewHolder> {
  /**
   * The player comes in as a ListenableMediaPlayer but is stored in the holder's playerManager
   * field.
   */
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<MovieCenter> movieCenterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MovieItemViewHolderMembersInjector(
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<ActivityMonitor> activityMonitorProvider, Provider<MovieCenter> movieCenterProvider,
      Provider<Gson> gsonProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.movieCenterProvider = movieCenterProvider;
    this.gsonProvider = gsonProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MovieItemViewHolder> create(
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<ActivityMonitor> activityMonitorProvider, Provider<MovieCenter> movieCenterProvider,
      Provider<Gson> gsonProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MovieItemViewHolderMembersInjector(playerManagerProvider, activityMonitorProvider, movieCenterProvider, gsonProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MovieItemViewHolder instance) {
    // The player is set first and the view model factory last. Each get() runs once per call, and
    // its value is not kept by the injector.
    injectPlayerManager(instance, playerManagerProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectMovieCenter(instance, movieCenterProvider.get());
    injectGson(instance, gsonProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectActivityMonitor(MovieItemViewHolder instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  /**
   * Stores the Gson instance as given; no instance is built or checked here.
   */
  public static void injectGson(MovieItemViewHolder instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMovieCenter(MovieItemViewHolder instance, MovieCenter movieCenter) {
    instance.movieCenter = movieCenter;
  }

  public static void injectPlayerManager(MovieItemViewHolder instance,
      ListenableMediaPlayer playerManager) {
    // Direct assignment; a null player from the provider is stored without complaint.
    instance.playerManager = playerManager;
  }

  public static void injectViewModelFactory(MovieItemViewHolder instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

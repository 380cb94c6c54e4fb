/*
 * Supplies a CircleVideoViewUnit with its player, playback, navigation, JSON and view-model
 * dependencies. The factory method and constructor keep one Provider per dependency. injectMembers
 * then pulls a value from each Provider and writes it into the unit, while the static inject
 * methods let a caller set a single field from a value it already has. Only the ViewModel factory
 * is wrapped as a Lazy, so it is not resolved until the unit first asks for it. Several target
 * fields are named unlike their Providers; for example, videoScrollPlayManagerProvider fills
 * videoManager.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.arch.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.community.playback.DifferentPageVideoPlay;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class CircleVideoViewUnitMembersInjector implements MembersInjector<CircleVideoViewUnit> {
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<VideoScrollPlayManager> videoScrollPlayManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DifferentPageVideoPlay> videoPlayContinueProvider;

  private final Provider<DetailIntentFactory> detailActivityJumperProvider;

  private final Provider<ShowTrigger> commentGuideHelperProvider;

  /**
   * Only stores the nine Providers and queries none of them, so building the injector creates no
   * dependency.
   */
  public CircleVideoViewUnitMembersInjector(
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<VideoScrollPlayManager> videoScrollPlayManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<Gson> gsonProvider,
      Provider<DifferentPageVideoPlay> videoPlayContinueProvider,
      Provider<DetailIntentFactory> detailActivityJumperProvider,
      Provider<ShowTrigger> commentGuideHelperProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.videoScrollPlayManagerProvider = videoScrollPlayManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.gsonProvider = gsonProvider;
    this.videoPlayContinueProvider = videoPlayContinueProvider;
    this.detailActivityJumperProvider = detailActivityJumperProvider;
    this.commentGuideHelperProvider = commentGuideHelperProvider;
  }

  /**
   * Static entry point that passes the Providers to the constructor in the same order.
   */
  public static MembersInjector<CircleVideoViewUnit> create(
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<VideoScrollPlayManager> videoScrollPlayManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<Gson> gsonProvider,
      Provider<DifferentPageVideoPlay> videoPlayContinueProvider,
      Provider<DetailIntentFactory> detailActivityJumperProvider,
      Provider<ShowTrigger> commentGuideHelperProvider) {
    return new CircleVideoViewUnitMembersInjector(
        playerManagerProvider,
        preloadServiceProvider,
        videoScrollPlayManagerProvider,
        viewModelFactoryProvider,
        activityMonitorProvider,
        gsonProvider,
        videoPlayContinueProvider,
        detailActivityJumperProvider,
        commentGuideHelperProvider);
  }

  @Override
  public void injectMembers(CircleVideoViewUnit instance) {
    // Each get() below runs once per injectMembers call and in this order. A Provider that creates
    // new objects therefore gives each view unit its own instance, and a throwing Provider leaves
    // the later fields unset.
    instance.playerManager = playerManagerProvider.get();
    instance.preloadService = preloadServiceProvider.get();
    instance.videoManager = videoScrollPlayManagerProvider.get();
    // DoubleCheck.lazy wraps the Provider so that the factory is fetched on the Lazy's first get()
    // and cached after that. Every other field here is resolved eagerly.
    instance.viewModelFactory = DoubleCheck.lazy(viewModelFactoryProvider);
    instance.activityMonitor = activityMonitorProvider.get();
    instance.gson = gsonProvider.get();
    // The DifferentPageVideoPlay lands in playTimeCache, and on the next line the
    // DetailIntentFactory lands in schemeRouter. A rename of either field must be made both here
    // and in its static setter.
    instance.playTimeCache = videoPlayContinueProvider.get();
    instance.schemeRouter = detailActivityJumperProvider.get();
    // The ShowTrigger goes to clickRecorder, the same field the gallery view unit's injector
    // fills.
    instance.clickRecorder = commentGuideHelperProvider.get();
  }

  /**
   * Each static inject method overwrites one field and leaves the rest as they are. Passing null
   * simply stores null.
   */
  public static void injectPlayerManager(
      CircleVideoViewUnit instance,
      ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreloadService(
      CircleVideoViewUnit instance,
      IPreloadService preloadService) {
    instance.preloadService = preloadService;
  }

  public static void injectVideoScrollPlayManager(
      CircleVideoViewUnit instance,
      VideoScrollPlayManager videoScrollPlayManager) {
    instance.videoManager = videoScrollPlayManager;
  }

  /**
   * Takes a Lazy rather than a Factory to match the field's type, whereas injectMembers builds its
   * own Lazy with DoubleCheck.
   */
  public static void injectViewModelFactory(
      CircleVideoViewUnit instance,
      Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectActivityMonitor(
      CircleVideoViewUnit instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectGson(CircleVideoViewUnit instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectVideoPlayContinue(
      CircleVideoViewUnit instance,
      DifferentPageVideoPlay videoPlayContinue) {
    instance.playTimeCache = videoPlayContinue;
  }

  /**
   * Targets schemeRouter, the field that injectMembers fills from detailActivityJumperProvider.
   */
  public static void injectDetailActivityJumper(
      CircleVideoViewUnit instance,
      DetailIntentFactory detailActivityJumper) {
    instance.schemeRouter = detailActivityJumper;
  }

  public static void injectCommentGuideHelper(
      CircleVideoViewUnit instance,
      ShowTrigger commentGuideHelper) {
    instance.clickRecorder = commentGuideHelper;
  }
}

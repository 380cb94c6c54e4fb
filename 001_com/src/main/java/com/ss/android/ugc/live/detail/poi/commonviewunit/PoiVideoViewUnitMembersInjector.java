/*
 * Dagger members injector for PoiVideoViewUnit. It keeps seven providers, and injectMembers writes
 * one value from each into the view unit through the static inject methods, which are plain field
 * assignments. Two of those methods write to fields whose names differ from the provider names, so
 * search by field name when tracing where a dependency lands. Only the view model factory is
 * delivered lazily; every other dependency is resolved at injection time.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.arch.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.community.playback.DifferentPageVideoPlay;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PoiVideoViewUnitMembersInjector implements MembersInjector<PoiVideoViewUnit> {
  private final Provider<ListenableMediaPlayer> playerManager;

  private final Provider<IPreloadService> preloadService;

  private final Provider<VideoScrollPlayManager> videoScrollPlayManager;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<ActivityMonitor> activityMonitor;

  private final Provider<Gson> gson;

  /**
   * Delivered into the view unit's mediaTimeStore field, not a field named after this provider.
   */
  private final Provider<DifferentPageVideoPlay> videoPlayContinue;

  public PoiVideoViewUnitMembersInjector(Provider<ListenableMediaPlayer> playerManager,
      Provider<IPreloadService> preloadService,
      Provider<VideoScrollPlayManager> videoScrollPlayManager,
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ActivityMonitor> activityMonitor, Provider<Gson> gson, Provider<DifferentPageVideoPlay> videoPlayContinue) {
    this.playerManager = playerManager;
    this.preloadService = preloadService;
    this.videoScrollPlayManager = videoScrollPlayManager;
    this.viewModelFactory = viewModelFactory;
    this.activityMonitor = activityMonitor;
    this.gson = gson;
    this.videoPlayContinue = videoPlayContinue;
  }

  /**
   * Static factory equivalent to the constructor; it resolves nothing until injectMembers is
   * called.
   */
  public static MembersInjector<PoiVideoViewUnit> create(
      Provider<ListenableMediaPlayer> playerManager, Provider<IPreloadService> preloadService,
      Provider<VideoScrollPlayManager> videoScrollPlayManager,
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ActivityMonitor> activityMonitor, Provider<Gson> gson, Provider<DifferentPageVideoPlay> videoPlayContinue) {
    return new PoiVideoViewUnitMembersInjector(playerManager, preloadService, videoScrollPlayManager, viewModelFactory, activityMonitor, gson, videoPlayContinue);
  }

  @Override
  public void injectMembers(PoiVideoViewUnit instance) {
    // Providers are queried in this order, which differs from field declaration order; an
    // exception from one leaves every later field unset.
    injectPlayerManager(instance, playerManager.get());
    injectPreloadService(instance, preloadService.get());
    injectVideoScrollPlayManager(instance, videoScrollPlayManager.get());
    // DoubleCheck.lazy postpones the factory lookup until the view unit first calls get() on the
    // Lazy, and caches that result afterwards.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    injectActivityMonitor(instance, activityMonitor.get());
    injectGson(instance, gson.get());
    injectVideoPlayContinue(instance, videoPlayContinue.get());
  }

  public static void injectActivityMonitor(PoiVideoViewUnit instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectGson(PoiVideoViewUnit instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPlayerManager(PoiVideoViewUnit instance,
      ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreloadService(PoiVideoViewUnit instance,
      IPreloadService preloadService) {
    instance.preloadService = preloadService;
  }

  /**
   * Writes mediaTimeStore, so PoiVideoViewUnit has to declare that field with a type that accepts
   * a DifferentPageVideoPlay.
   */
  public static void injectVideoPlayContinue(PoiVideoViewUnit instance, DifferentPageVideoPlay videoPlayContinue) {
    instance.mediaTimeStore = videoPlayContinue;
  }

  /**
   * The target field is videoManager, so renaming it in the view unit breaks this injector.
   */
  public static void injectVideoScrollPlayManager(PoiVideoViewUnit instance,
      VideoScrollPlayManager videoScrollPlayManager) {
    instance.videoManager = videoScrollPlayManager;
  }

  public static void injectViewModelFactory(PoiVideoViewUnit instance,
      Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

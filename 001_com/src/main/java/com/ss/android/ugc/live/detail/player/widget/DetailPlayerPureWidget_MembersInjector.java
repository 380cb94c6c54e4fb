/*
 * Fills the five injected fields of a DetailPlayerPureWidget from Dagger providers. The
 * constructor or create stores one provider per field, and each injectMembers call asks every
 * provider for a value and writes it straight into the widget's package-visible fields through the
 * static inject methods. Because values come from get() on every call, whether two widgets share a
 * monitor, player, preload service or config depends on how each provider is scoped, not on this
 * class.
 */
package com.ss.android.ugc.live.detail.player.widget;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPlayerPureWidget_MembersInjector implements MembersInjector<DetailPlayerPureWidget> {
  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<DiffStreamConfig> diffStreamProvider;

  private final Provider<PrimaryFeedFragment> detailConfigProvider;

  @Override
  public void injectMembers(DetailPlayerPureWidget instance) {
    // Fields are written in a fixed order; a provider that throws stops the sequence, leaving the
    // widget with only the earlier fields set.
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectPreloadService(instance, preloadServiceProvider.get());
    injectDiffStream(instance, diffStreamProvider.get());
    injectDetailConfig(instance, detailConfigProvider.get());
  }

  /**
   * The static setters let other injectors assign one field without building this class; they
   * store whatever they are given, including null.
   */
  public static void injectActivityMonitor(DetailPlayerPureWidget instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectPlayerManager(DetailPlayerPureWidget instance,
      ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreloadService(DetailPlayerPureWidget instance,
      IPreloadService preloadService) {
    instance.preloadService = preloadService;
  }

  public static void injectDiffStream(DetailPlayerPureWidget instance, DiffStreamConfig diffStream) {
    instance.diffStream = diffStream;
  }

  public static void injectDetailConfig(DetailPlayerPureWidget instance,
      PrimaryFeedFragment detailConfig) {
    instance.detailConfig = detailConfig;
  }

  public DetailPlayerPureWidget_MembersInjector(
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<DiffStreamConfig> diffStreamProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider) {
    this.activityMonitorProvider = activityMonitorProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.diffStreamProvider = diffStreamProvider;
    this.detailConfigProvider = detailConfigProvider;
  }

  /**
   * Same as calling the constructor; it hands the injector back through the MembersInjector
   * interface.
   */
  public static MembersInjector<DetailPlayerPureWidget> create(
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<DiffStreamConfig> diffStreamProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider) {
    return new DetailPlayerPureWidget_MembersInjector(activityMonitorProvider, playerManagerProvider, preloadServiceProvider, diffStreamProvider, detailConfigProvider);
  }
}

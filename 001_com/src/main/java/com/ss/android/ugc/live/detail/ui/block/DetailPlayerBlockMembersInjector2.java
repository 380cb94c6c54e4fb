/*
 * Fills the injected fields of a DetailPlayerBlock from five Dagger providers. The constructor or
 * create only stores the providers, and injectMembers later asks each one for a value and passes
 * it to a static setter that writes a package-visible field of the block. The static setters can
 * also be called alone to set one field without going through the providers. The detail-config
 * value is written to oneDrawChecker and the diff-stream value to diffStreamChecker, so those
 * setter names differ from the fields they fill.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPlayerBlockMembersInjector2 implements MembersInjector<DetailPlayerBlock> {
  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<DiffStreamConfig> diffStreamProvider;

  private final Provider<PrimaryFeedFragment> detailConfigProvider;

  /**
   * Keeps the providers without calling them, so nothing is resolved until injectMembers runs for
   * a block.
   */
  public DetailPlayerBlockMembersInjector2(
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

  public static MembersInjector<DetailPlayerBlock> create(
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<DiffStreamConfig> diffStreamProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider) {
    return new DetailPlayerBlockMembersInjector2(
      activityMonitorProvider,
      playerManagerProvider,
      preloadServiceProvider,
      diffStreamProvider,
      detailConfigProvider);
  }

  /**
   * Each call asks every provider again, so a provider that builds new objects gives each block
   * its own; the five writes touch separate fields, so their order does not matter here.
   */
  @Override
  public void injectMembers(DetailPlayerBlock instance) {
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectPreloadService(instance, preloadServiceProvider.get());
    injectDiffStream(instance, diffStreamProvider.get());
    injectDetailConfig(instance, detailConfigProvider.get());
  }

  public static void injectActivityMonitor(DetailPlayerBlock instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  /**
   * The PrimaryFeedFragment lands in oneDrawChecker, not in a field named after the parameter.
   */
  public static void injectDetailConfig(DetailPlayerBlock instance, PrimaryFeedFragment detailConfig) {
    instance.oneDrawChecker = detailConfig;
  }

  public static void injectDiffStream(DetailPlayerBlock instance, DiffStreamConfig diffStream) {
    // The diff-stream config lands in diffStreamChecker.
    instance.diffStreamChecker = diffStream;
  }

  public static void injectPlayerManager(DetailPlayerBlock instance,
      ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreloadService(DetailPlayerBlock instance,
      IPreloadService preloadService) {
    instance.preloadService = preloadService;
  }
}

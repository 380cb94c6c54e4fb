/*
 * Supplies a DetailPlayerWidget with six dependencies, each drawn from a provider stored at
 * construction. injectMembers first sets the ViewModelFactory through JediWidgetMembersInjector.
 * It then uses this class's static setters, in order, for the activity monitor, media player,
 * preload service, diff-stream config and detail config. The providers are queried again on every
 * injectMembers call. The setters are public and static, so another injector can fill one field at
 * a time.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.jedi.JediWidgetMembersInjector;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailPlayerWidget_MembersInjector implements MembersInjector<DetailPlayerWidget> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<DiffStreamConfig> diffStreamProvider;

  private final Provider<PrimaryFeedFragment> detailConfigProvider;

  /**
   * Providers are only stored here; nothing is fetched from them until injectMembers runs.
   */
  public DetailPlayerWidget_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<DiffStreamConfig> diffStreamProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.diffStreamProvider = diffStreamProvider;
    this.detailConfigProvider = detailConfigProvider;
  }

  public static MembersInjector<DetailPlayerWidget> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<DiffStreamConfig> diffStreamProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider) {
    return new DetailPlayerWidget_MembersInjector(viewModelFactoryProvider, activityMonitorProvider, playerManagerProvider, preloadServiceProvider, diffStreamProvider, detailConfigProvider);
  }

  @Override
  public void injectMembers(DetailPlayerWidget instance) {
    // The view-model factory goes through JediWidgetMembersInjector's setter, which accepts this
    // widget as its argument. This class has no setter of its own for that field.
    JediWidgetMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectPreloadService(instance, preloadServiceProvider.get());
    injectDiffStream(instance, diffStreamProvider.get());
    injectDetailConfig(instance, detailConfigProvider.get());
  }

  /**
   * Each static setter writes one field directly without a null check, so whatever the provider
   * returns, including null, is stored as is.
   */
  public static void injectActivityMonitor(DetailPlayerWidget instance, ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectPlayerManager(DetailPlayerWidget instance, ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreloadService(DetailPlayerWidget instance, IPreloadService preloadService) {
    instance.preloadService = preloadService;
  }

  public static void injectDiffStream(DetailPlayerWidget instance, DiffStreamConfig diffStream) {
    instance.diffStream = diffStream;
  }

  public static void injectDetailConfig(DetailPlayerWidget instance, PrimaryFeedFragment detailConfig) {
    instance.detailConfig = detailConfig;
  }
}

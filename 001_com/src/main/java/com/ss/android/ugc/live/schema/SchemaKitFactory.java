/*
 * Dagger factory for the SchemaKit binding. It holds the module and nine providers, and each get()
 * pulls one value from every provider and passes them, in a fixed order, to
 * SchemaModule.provideSchemaKit through the static provideSchemaKit helper. That helper throws
 * rather than return null, so get() never yields null. create() only wraps the constructor and
 * keeps the same parameter order.
 */
package com.ss.android.ugc.live.schema;

import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.route.schema.SchemaKit;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SchemaKitFactory implements Factory<SchemaKit> {
  private final SchemaModule module;

  private final Provider<IFeedBackService> feedBackServiceProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  /**
   * Field names differ from the bound types: this one supplies the TabSwitcher, detailProvider the
   * DetailIntentFactory, feedProvider the FeedDataManager and tabEntryProvider the TabRepository.
   */
  private final Provider<TabSwitcher> mainTabProvider;

  private final Provider<DetailIntentFactory> detailProvider;

  private final Provider<FeedDataManager> feedProvider;

  private final Provider<DiffStreamConfig> diffStreamProvider;

  private final Provider<TabRepository> tabEntryProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  /**
   * Parameter order here must match create() and get(); every argument is a provider, so nothing
   * is resolved until get() runs.
   */
  public SchemaKitFactory(SchemaModule module,
      Provider<IFeedBackService> feedBackServiceProvider, Provider<IUserCenter> userCenterProvider,
      Provider<ActivityMonitor> activityMonitorProvider, Provider<TabSwitcher> mainTabProvider,
      Provider<DetailIntentFactory> detailProvider, Provider<FeedDataManager> feedProvider,
      Provider<DiffStreamConfig> diffStreamProvider, Provider<TabRepository> tabEntryProvider,
      Provider<IPreloadService> preloadServiceProvider) {
    this.module = module;
    this.feedBackServiceProvider = feedBackServiceProvider;
    this.userCenterProvider = userCenterProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.mainTabProvider = mainTabProvider;
    this.detailProvider = detailProvider;
    this.feedProvider = feedProvider;
    this.diffStreamProvider = diffStreamProvider;
    this.tabEntryProvider = tabEntryProvider;
    this.preloadServiceProvider = preloadServiceProvider;
  }

  @Override
  public SchemaKit get() {
    // Each call asks all nine providers again and forwards their values in the order
    // provideSchemaKit declares; whether those are new objects depends on how each provider is
    // scoped.
    return provideSchemaKit(
        module,
        feedBackServiceProvider.get(),
        userCenterProvider.get(),
        activityMonitorProvider.get(),
        mainTabProvider.get(),
        detailProvider.get(),
        feedProvider.get(),
        diffStreamProvider.get(),
        tabEntryProvider.get(),
        preloadServiceProvider.get());
  }

  /**
   * Static entry point for building the factory; it forwards its ten arguments unchanged to the
   * constructor.
   */
  public static SchemaKitFactory create(SchemaModule module,
      Provider<IFeedBackService> feedBackServiceProvider, Provider<IUserCenter> userCenterProvider,
      Provider<ActivityMonitor> activityMonitorProvider, Provider<TabSwitcher> mainTabProvider,
      Provider<DetailIntentFactory> detailProvider, Provider<FeedDataManager> feedProvider,
      Provider<DiffStreamConfig> diffStreamProvider, Provider<TabRepository> tabEntryProvider,
      Provider<IPreloadService> preloadServiceProvider) {
    return new SchemaKitFactory(module, feedBackServiceProvider, userCenterProvider, activityMonitorProvider, mainTabProvider, detailProvider, feedProvider, diffStreamProvider, tabEntryProvider, preloadServiceProvider);
  }

  /**
   * Usable without a factory instance; it delegates straight to the module and, through
   * Preconditions.checkNotNull, throws a NullPointerException with the message below instead of
   * returning null.
   */
  public static SchemaKit provideSchemaKit(SchemaModule instance,
      IFeedBackService feedBackService, IUserCenter userCenter, ActivityMonitor activityMonitor,
      TabSwitcher tabSwitcher, DetailIntentFactory detailIntentFactory,
      FeedDataManager feedDataManager, DiffStreamConfig diffStreamConfig,
      TabRepository tabRepository, IPreloadService preloadService) {
    return Preconditions.checkNotNull(instance.provideSchemaKit(feedBackService, userCenter, activityMonitor, tabSwitcher, detailIntentFactory, feedDataManager, diffStreamConfig, tabRepository, preloadService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

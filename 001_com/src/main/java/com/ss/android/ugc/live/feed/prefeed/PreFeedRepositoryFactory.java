/*
 * Dagger factory for the PreFeedRepository binding. It stores eleven providers and, on each get(),
 * resolves eight of them immediately. It wraps the feed api, Gson and version-provider providers
 * in DoubleCheck.lazy. All eleven are then handed to PreFeedModule.providePreFeedRepository, which
 * builds a PreFeedCache. The static create and providePreFeedRepository methods let generated
 * component code build the factory or call the module directly.
 */
package com.ss.android.ugc.live.feed.prefeed;

import android.content.Context;

import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreFeedRepositoryFactory implements Factory<PreFeedRepository> {
  private final Provider<TabRepository> tabManagerProvider;

  private final Provider<DiffStreamConfig> diffStreamManagerProvider;

  private final Provider<FeedApi> feedApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FeedSymphony> symphonyFeedManagerProvider;

  private final Provider<ILaunchMonitor> launchMonitorProvider;

  private final Provider<AppVersionProvider> appConfigProvider;

  private final Provider<MinorStatusManager> feedMonitorProvider;

  private final Provider<FeedRefreshListener> feedMonitorAdapterProvider;

  private final Provider<TabShowService> appMonitorProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so constructing the factory cannot
   * trigger creation of the feed api or Gson.
   */
  public PreFeedRepositoryFactory(Provider<TabRepository> tabManagerProvider,
      Provider<DiffStreamConfig> diffStreamManagerProvider, Provider<FeedApi> feedApiProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<FeedSymphony> symphonyFeedManagerProvider,
      Provider<ILaunchMonitor> launchMonitorProvider,
      Provider<AppVersionProvider> appConfigProvider,
      Provider<MinorStatusManager> feedMonitorProvider,
      Provider<FeedRefreshListener> feedMonitorAdapterProvider,
      Provider<TabShowService> appMonitorProvider) {
    this.tabManagerProvider = tabManagerProvider;
    this.diffStreamManagerProvider = diffStreamManagerProvider;
    this.feedApiProvider = feedApiProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.symphonyFeedManagerProvider = symphonyFeedManagerProvider;
    this.launchMonitorProvider = launchMonitorProvider;
    this.appConfigProvider = appConfigProvider;
    this.feedMonitorProvider = feedMonitorProvider;
    this.feedMonitorAdapterProvider = feedMonitorAdapterProvider;
    this.appMonitorProvider = appMonitorProvider;
  }

  @Override
  public PreFeedRepository get() {
    // The argument order follows the module method's signature exactly; three of the eleven are
    // DoubleCheck lazies. A DoubleCheck lazy calls its provider at most once, on the first
    // Lazy.get(), and returns the memoised instance afterwards. For example, if PreFeedCache never
    // reads the feed api, the network service behind it is never built.
    return providePreFeedRepository(tabManagerProvider.get(), diffStreamManagerProvider.get(), DoubleCheck.lazy(feedApiProvider), contextProvider.get(), DoubleCheck.lazy(gsonProvider), symphonyFeedManagerProvider.get(), launchMonitorProvider.get(), DoubleCheck.lazy(appConfigProvider), feedMonitorProvider.get(), feedMonitorAdapterProvider.get(), appMonitorProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it performs no validation of the
   * providers.
   */
  public static PreFeedRepositoryFactory create(Provider<TabRepository> tabManagerProvider,
      Provider<DiffStreamConfig> diffStreamManagerProvider, Provider<FeedApi> feedApiProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<FeedSymphony> symphonyFeedManagerProvider,
      Provider<ILaunchMonitor> launchMonitorProvider,
      Provider<AppVersionProvider> appConfigProvider,
      Provider<MinorStatusManager> feedMonitorProvider,
      Provider<FeedRefreshListener> feedMonitorAdapterProvider,
      Provider<TabShowService> appMonitorProvider) {
    return new PreFeedRepositoryFactory(tabManagerProvider, diffStreamManagerProvider, feedApiProvider, contextProvider, gsonProvider, symphonyFeedManagerProvider, launchMonitorProvider, appConfigProvider, feedMonitorProvider, feedMonitorAdapterProvider, appMonitorProvider);
  }

  public static PreFeedRepository providePreFeedRepository(TabRepository tabRepository,
      DiffStreamConfig diffStreamConfig, Lazy<FeedApi> feedApi, Context context,
      Lazy<Gson> gsonLazy, FeedSymphony symphonyFeedManager, ILaunchMonitor launchMonitor,
      Lazy<AppVersionProvider> appConfigLazy, MinorStatusManager feedMonitor,
      FeedRefreshListener feedMonitorAdapter, TabShowService appMonitor) {
    // A null from the module method surfaces here as a NullPointerException carrying this message
    // rather than propagating to injection sites.
    return Preconditions.checkNotNull(PreFeedModule.providePreFeedRepository(tabRepository, diffStreamConfig, feedApi, context, gsonLazy, symphonyFeedManager, launchMonitor, appConfigLazy, feedMonitor, feedMonitorAdapter, appMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

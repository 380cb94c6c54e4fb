/*
 * Supplies the IFeedRepository through Dagger's Factory interface by resolving fifteen providers
 * on each get() and passing the results to FeedModule.provideFeedRepository, which builds a
 * FollowFeedRepository. Thirteen dependencies are resolved eagerly, while FeedApi and
 * MarkUnReadApi are wrapped with DoubleCheck.lazy, so the repository builds them only on first
 * use. The class keeps no instance, so every get() reaches the module, and a null result from the
 * module becomes a NullPointerException.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRepositoryFactory
    implements Factory<IFeedRepository> {
  /**
   * The module's provideFeedRepository does the actual construction; this class only gathers its
   * arguments.
   */
  private final FeedModule module;

  private final Provider<FeedDataManager> feedData;

  /**
   * feedApi and markUnReadApi are never resolved here; get() wraps each in a Lazy for the
   * repository.
   */
  private final Provider<FeedApi> feedApi;

  private final Provider<MarkUnReadApi> markUnReadApi;

  private final Provider<ExtraCache<FeedDataKey, Extra>> feedDataCache;

  private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCache;

  /**
   * Field names differ from their types: markReadSource yields a MarkReadStrategy,
   * diffStreamSource a DiffStreamConfig, sharedService a MinorStatusManager and adRepository a
   * LinkDataHelper.
   */
  private final Provider<MarkReadStrategy> markReadSource;

  /**
   * This cache is keyed by Long with Integer values, unlike the FeedDataKey-keyed cache above.
   * Dagger tells the two ExtraCache bindings apart only by their type arguments, so both must stay
   * bound separately.
   */
  private final Provider<ExtraCache<Long, Integer>> countCache;

  private final Provider<RoomStartManager> roomStartManager;

  private final Provider<FeedVideoMonitor> feedMonitor;

  private final Provider<DiffStreamConfig> diffStreamSource;

  private final Provider<IUserCenter> userCenter;

  private final Provider<MinorStatusManager> sharedService;

  private final Provider<ILogService> logService;

  private final Provider<IRecallService> recallService;

  private final Provider<LinkDataHelper> adRepository;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public FeedRepositoryFactory(FeedModule module,
			Provider<FeedDataManager> feedData, Provider<FeedApi> feedApi, Provider<MarkUnReadApi> markUnReadApi, Provider<ExtraCache<FeedDataKey, Extra>> feedDataCache, Provider<FeedItemCache<FeedDataKey,
                FeedItem>> feedItemCache, Provider<MarkReadStrategy> markReadSource, Provider<ExtraCache<Long, Integer>> countCache, Provider<RoomStartManager> roomStartManager, Provider<FeedVideoMonitor> feedMonitor, Provider<DiffStreamConfig> diffStreamSource, Provider<IUserCenter> userCenter, Provider<MinorStatusManager> sharedService, Provider<ILogService> logService, Provider<IRecallService> recallService, Provider<LinkDataHelper> adRepository) {
    this.module = module;
    this.feedData = feedData;
    this.feedApi = feedApi;
    this.markUnReadApi = markUnReadApi;
    this.feedDataCache = feedDataCache;
    this.feedItemCache = feedItemCache;
    this.markReadSource = markReadSource;
    this.countCache = countCache;
    this.roomStartManager = roomStartManager;
    this.feedMonitor = feedMonitor;
    this.diffStreamSource = diffStreamSource;
    this.userCenter = userCenter;
    this.sharedService = sharedService;
    this.logService = logService;
    this.recallService = recallService;
    this.adRepository = adRepository;
  }

  /**
   * Same as calling the constructor with the same arguments.
   */
  public static FeedRepositoryFactory create(FeedModule module,
			Provider<FeedDataManager> feedData, Provider<FeedApi> feedApi, Provider<MarkUnReadApi> markUnReadApi, Provider<ExtraCache<FeedDataKey, Extra>> feedDataCache, Provider<FeedItemCache<FeedDataKey,
            FeedItem>> feedItemCache, Provider<MarkReadStrategy> markReadSource, Provider<ExtraCache<Long, Integer>> countCache, Provider<RoomStartManager> roomStartManager, Provider<FeedVideoMonitor> feedMonitor, Provider<DiffStreamConfig> diffStreamSource, Provider<IUserCenter> userCenter, Provider<MinorStatusManager> sharedService, Provider<ILogService> logService, Provider<IRecallService> recallService, Provider<LinkDataHelper> adRepository) {
    return new FeedRepositoryFactory(module, feedData, feedApi, markUnReadApi, feedDataCache, feedItemCache, markReadSource, countCache, roomStartManager, feedMonitor, diffStreamSource, userCenter, sharedService, logService, recallService, adRepository);
  }

  @Override
  public IFeedRepository get() {
    // Arguments follow the module method's order, with roomStartManager, then feedMonitor, then
    // diffStreamSource; the module reorders them for the FollowFeedRepository constructor. Each
    // DoubleCheck.lazy creates its instance on the first get() and returns that one afterwards, so
    // the repository keeps one FeedApi through that Lazy.
    return provideFeedRepository(module, feedData.get(), DoubleCheck.lazy(feedApi), DoubleCheck.lazy(markUnReadApi), feedDataCache.get(), feedItemCache.get(), markReadSource.get(), countCache.get(), roomStartManager.get(), feedMonitor.get(), diffStreamSource.get(), userCenter.get(), sharedService.get(), logService.get(), recallService.get(), adRepository.get());
  }

  /**
   * Static form of the provision that takes already-resolved values, so a caller holding instances
   * can build the repository without providers.
   */
  public static IFeedRepository provideFeedRepository(FeedModule instance, FeedDataManager feedData, Lazy<FeedApi> feedApi, Lazy<MarkUnReadApi> markUnReadApi, ExtraCache<FeedDataKey, Extra> feedDataCache, FeedItemCache<FeedDataKey, FeedItem> feedItemCache, MarkReadStrategy markReadSource, ExtraCache<Long, Integer> countCache, RoomStartManager roomStartManager, FeedVideoMonitor feedMonitor, DiffStreamConfig diffStreamSource, IUserCenter userCenter, MinorStatusManager sharedService, ILogService logService, IRecallService recallService, LinkDataHelper adRepository) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFeedRepository(feedData, feedApi, markUnReadApi, feedDataCache, feedItemCache, markReadSource, countCache, roomStartManager, feedMonitor, diffStreamSource, userCenter, sharedService, logService, recallService, adRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

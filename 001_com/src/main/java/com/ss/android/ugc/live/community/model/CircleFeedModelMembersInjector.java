/*
 * Dagger members injector that fills the injected fields of a CircleFeedModel. CircleFeedModel's
 * constructor calls injectMembers on the injector it is given, so all six fields are set before
 * the model does any work. Each injectMembers call takes one value from each of the six providers
 * and writes it through a static helper that assigns the package-visible field directly. The
 * helpers are public and static, so other generated code can set a single field without building
 * this injector.
 */
package com.ss.android.ugc.live.community.model;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.community.model.api.CircleFeedApi;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleFeedModelMembersInjector implements MembersInjector<CircleFeedModel> {
  private final Provider<CircleFeedApi> feedApiProvider;

  private final Provider<ICirclePicTextPostService> picTextPostServiceProvider;

  /**
   * Supplies the cache of paging extras, passed to the paging controller together with the item
   * cache.
   */
  private final Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider;

  /**
   * Supplies the item cache that the model clears and hands to the paging controller.
   */
  private final Provider<FeedItemCache<FeedDataKey, CommunityFeedItem>> feedCacheProvider;

  /**
   * Supplies the repository that the model reads pending uploads from when a circle feed is
   * refreshed.
   */
  private final Provider<FeedItemRepository<CommunityFeedItem>> uploadRepositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public CircleFeedModelMembersInjector(Provider<CircleFeedApi> feedApiProvider,
      Provider<ICirclePicTextPostService> picTextPostServiceProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider,
      Provider<FeedItemCache<FeedDataKey, CommunityFeedItem>> feedCacheProvider,
      Provider<FeedItemRepository<CommunityFeedItem>> uploadRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.feedApiProvider = feedApiProvider;
    this.picTextPostServiceProvider = picTextPostServiceProvider;
    this.extraCacheProvider = extraCacheProvider;
    this.feedCacheProvider = feedCacheProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public void injectMembers(CircleFeedModel instance) {
    injectCircleFeedApi(instance, feedApiProvider.get());
    injectPicTextPostService(instance, picTextPostServiceProvider.get());
    injectExtraCache(instance, extraCacheProvider.get());
    // The helper is named injectListCache but it writes the model's feedCache field.
    injectListCache(instance, feedCacheProvider.get());
    injectUploadRepository(instance, uploadRepositoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * Only stores the providers; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<CircleFeedModel> create(Provider<CircleFeedApi> feedApiProvider,
      Provider<ICirclePicTextPostService> picTextPostServiceProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider,
      Provider<FeedItemCache<FeedDataKey, CommunityFeedItem>> feedCacheProvider,
      Provider<FeedItemRepository<CommunityFeedItem>> uploadRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new CircleFeedModelMembersInjector(feedApiProvider, picTextPostServiceProvider, extraCacheProvider, feedCacheProvider, uploadRepositoryProvider, userCenterProvider);
  }

  public static void injectCircleFeedApi(CircleFeedModel instance, CircleFeedApi feedApi) {
    instance.feedApi = feedApi;
  }

  public static void injectPicTextPostService(CircleFeedModel instance,
      ICirclePicTextPostService picTextPostService) {
    instance.picTextPostService = picTextPostService;
  }

  public static void injectExtraCache(CircleFeedModel instance,
      ExtraCache<FeedDataKey, Extra> extraCache) {
    instance.extraCache = extraCache;
  }

  /**
   * Sets the cache that the model clears by key and gives to KeyedPagingController.
   */
  public static void injectListCache(CircleFeedModel instance,
      FeedItemCache<FeedDataKey, CommunityFeedItem> feedCache) {
    instance.feedCache = feedCache;
  }

  public static void injectUploadRepository(CircleFeedModel instance,
      FeedItemRepository<CommunityFeedItem> uploadRepository) {
    instance.uploadRepository = uploadRepository;
  }

  /**
   * The model stores the user center, but none of its methods reads it.
   */
  public static void injectUserCenter(CircleFeedModel instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}

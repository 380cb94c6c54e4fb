/*
 * Dagger members injector for MinorDetailTitleBlock, which fills fifteen fields from fifteen
 * providers. The constructor and create only store the providers. injectMembers calls get on each
 * provider in constructor order and passes the value to a static inject method, which writes the
 * field directly, relying on the shared package. Several provider, method and field names differ,
 * so the method bodies, not the names, say which field each value lands in.
 */
package com.ss.android.ugc.live.minor.detail.block;

import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.detail.moc.IFinishAction;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor;
import com.ss.android.ugc.live.share.DownloadPopShow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinorDetailTitleBlock_MembersInjector implements MembersInjector<MinorDetailTitleBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Supplies the FeedDataManager stored in feedAdManager.
   */
  private final Provider<FeedDataManager> feedDataManagerProvider;

  /**
   * Supplies the ShareDialogBuilder stored in shareHelper.
   */
  private final Provider<ShareDialogBuilder> shareDialogHelperProvider;

  private final Provider<ICommerceService> commerceServiceProvider;

  private final Provider<IVideoActionMocService> videoActionMocServiceProvider;

  /**
   * Supplies the MocVideoTracker stored in videoCloseMoc.
   */
  private final Provider<MocVideoTracker> detailMocServiceProvider;

  private final Provider<IFinishAction> finishActionProvider;

  private final Provider<IM> imProvider;

  /**
   * Supplies the DetailNavManager stored in authorSlideTracker.
   */
  private final Provider<DetailNavManager> navManagerProvider;

  /**
   * Supplies the ListenableMediaPlayer stored in playerManager.
   */
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  private final Provider<Share> shareProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  /**
   * Supplies the FlashShareHeadViewProcessor stored in flashService.
   */
  private final Provider<FlashShareHeadViewProcessor> flashShareProvider;

  /**
   * Supplies the DownloadPopShow stored in shareRecorder.
   */
  private final Provider<DownloadPopShow> downloadSharePopupShowProvider;

  /**
   * Keeps the fifteen providers without resolving any; the parameter order here is the order
   * injectMembers follows.
   */
  public MinorDetailTitleBlock_MembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<ShareDialogBuilder> shareDialogHelperProvider,
      Provider<ICommerceService> commerceServiceProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider,
      Provider<MocVideoTracker> detailMocServiceProvider,
      Provider<IFinishAction> finishActionProvider, Provider<IM> imProvider,
      Provider<DetailNavManager> navManagerProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider, Provider<Share> shareProvider,
      Provider<ILogin> loginProvider, Provider<ActivityMonitor> activityMonitorProvider,
      Provider<FlashShareHeadViewProcessor> flashShareProvider,
      Provider<DownloadPopShow> downloadSharePopupShowProvider) {
    this.userCenterProvider = userCenterProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
    this.shareDialogHelperProvider = shareDialogHelperProvider;
    this.commerceServiceProvider = commerceServiceProvider;
    this.videoActionMocServiceProvider = videoActionMocServiceProvider;
    this.detailMocServiceProvider = detailMocServiceProvider;
    this.finishActionProvider = finishActionProvider;
    this.imProvider = imProvider;
    this.navManagerProvider = navManagerProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.shareProvider = shareProvider;
    this.loginProvider = loginProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.flashShareProvider = flashShareProvider;
    this.downloadSharePopupShowProvider = downloadSharePopupShowProvider;
  }

  /**
   * Static factory forwarding to the constructor in the same order; all fifteen parameter types
   * differ, so misordered arguments do not compile.
   */
  public static MembersInjector<MinorDetailTitleBlock> create(
      Provider<IUserCenter> userCenterProvider, Provider<FeedDataManager> feedDataManagerProvider,
      Provider<ShareDialogBuilder> shareDialogHelperProvider,
      Provider<ICommerceService> commerceServiceProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider,
      Provider<MocVideoTracker> detailMocServiceProvider,
      Provider<IFinishAction> finishActionProvider, Provider<IM> imProvider,
      Provider<DetailNavManager> navManagerProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider, Provider<Share> shareProvider,
      Provider<ILogin> loginProvider, Provider<ActivityMonitor> activityMonitorProvider,
      Provider<FlashShareHeadViewProcessor> flashShareProvider,
      Provider<DownloadPopShow> downloadSharePopupShowProvider) {
    return new MinorDetailTitleBlock_MembersInjector(userCenterProvider, feedDataManagerProvider, shareDialogHelperProvider, commerceServiceProvider, videoActionMocServiceProvider, detailMocServiceProvider, finishActionProvider, imProvider, navManagerProvider, playerManagerProvider, shareProvider, loginProvider, activityMonitorProvider, flashShareProvider, downloadSharePopupShowProvider);
  }

  /**
   * Resolves each provider again on every call. A throwing get stops injection there, leaving
   * later fields unset on a fresh instance, and null values are written as returned.
   */
  @Override
  public void injectMembers(MinorDetailTitleBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
    injectFeedDataManager(instance, feedDataManagerProvider.get());
    injectShareDialogHelper(instance, shareDialogHelperProvider.get());
    injectCommerceService(instance, commerceServiceProvider.get());
    injectVideoActionMocService(instance, videoActionMocServiceProvider.get());
    injectMDetailMocService(instance, detailMocServiceProvider.get());
    injectMFinishAction(instance, finishActionProvider.get());
    injectIm(instance, imProvider.get());
    injectNavHelper(instance, navManagerProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectShare(instance, shareProvider.get());
    injectLogin(instance, loginProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectIFlashShare(instance, flashShareProvider.get());
    injectDowloadSharePopupShow(instance, downloadSharePopupShowProvider.get());
  }

  public static void injectActivityMonitor(MinorDetailTitleBlock instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectCommerceService(MinorDetailTitleBlock instance,
      ICommerceService commerceService) {
    instance.commerceService = commerceService;
  }

  /**
   * Writes shareRecorder, whose name does not follow the method name.
   */
  public static void injectDowloadSharePopupShow(MinorDetailTitleBlock instance,
      DownloadPopShow shareRecorder) {
    instance.shareRecorder = shareRecorder;
  }

  /**
   * Writes feedAdManager.
   */
  public static void injectFeedDataManager(MinorDetailTitleBlock instance,
      FeedDataManager feedAdManager) {
    instance.feedAdManager = feedAdManager;
  }

  /**
   * Writes flashService.
   */
  public static void injectIFlashShare(MinorDetailTitleBlock instance,
      FlashShareHeadViewProcessor flashService) {
    instance.flashService = flashService;
  }

  /**
   * Writes imService.
   */
  public static void injectIm(MinorDetailTitleBlock instance, IM imService) {
    instance.imService = imService;
  }

  /**
   * Writes loginService.
   */
  public static void injectLogin(MinorDetailTitleBlock instance, ILogin loginService) {
    instance.loginService = loginService;
  }

  /**
   * Writes videoCloseMoc.
   */
  public static void injectMDetailMocService(MinorDetailTitleBlock instance,
      MocVideoTracker videoCloseMoc) {
    instance.videoCloseMoc = videoCloseMoc;
  }

  /**
   * Writes finishAction.
   */
  public static void injectMFinishAction(MinorDetailTitleBlock instance,
      IFinishAction finishAction) {
    instance.finishAction = finishAction;
  }

  /**
   * Writes authorSlideTracker from a DetailNavManager.
   */
  public static void injectNavHelper(MinorDetailTitleBlock instance,
      DetailNavManager authorSlideTracker) {
    instance.authorSlideTracker = authorSlideTracker;
  }

  public static void injectPlayerManager(MinorDetailTitleBlock instance,
      ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }

  /**
   * Writes shareService.
   */
  public static void injectShare(MinorDetailTitleBlock instance, Share shareService) {
    instance.shareService = shareService;
  }

  /**
   * Writes shareHelper.
   */
  public static void injectShareDialogHelper(MinorDetailTitleBlock instance,
      ShareDialogBuilder shareHelper) {
    instance.shareHelper = shareHelper;
  }

  public static void injectUserCenter(MinorDetailTitleBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectVideoActionMocService(MinorDetailTitleBlock instance,
      IVideoActionMocService videoActionMoc) {
    instance.videoActionMoc = videoActionMoc;
  }
}

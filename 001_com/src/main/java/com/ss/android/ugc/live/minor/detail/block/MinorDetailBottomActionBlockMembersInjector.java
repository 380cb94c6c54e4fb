/*
 * Dagger MembersInjector that wires eighteen dependencies into a MinorDetailBottomActionBlock,
 * covering sharing, full-screen handling, login, activity monitoring, IM, plugins, the media
 * player, the video action Moc service, host config, navigation and host app info. The constructor
 * or create stores one Provider per dependency; injectMembers then calls get on seventeen of them
 * and passes each value to a public static setter that assigns one block field. The hostApp
 * provider is the exception and is handed over unresolved. Setter and field names often differ, so
 * the setter is where to look up which field a provider ends up in.
 */
package com.ss.android.ugc.live.minor.detail.block;

import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;
import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;
import com.ss.android.ugc.live.share.DownloadPopShow;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MinorDetailBottomActionBlockMembersInjector implements MembersInjector<MinorDetailBottomActionBlock> {
  /**
   * Each field holds the Provider for one dependency, kept so that injectMembers fetches values at
   * injection time rather than at construction.
   */
  private final Provider<Share> shareProvider;

  /**
   * Supplies the FullScreenManager that ends up in the block's detailUiHelper field.
   */
  private final Provider<FullScreenManager> detailFullScreenViewManagerProvider;

  /**
   * Supplies a FollowVideoEventHub, which is written to the block's followModel field despite this
   * provider's name.
   */
  private final Provider<FollowVideoEventHub> commentAndLikeDataCenterProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  /**
   * Supplies a DownloadPopShow, written to shareManager by injectDowloadSharePopupShow.
   */
  private final Provider<DownloadPopShow> downloadSharePopupProvider;

  private final Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ICommerceService> commerceServiceProvider;

  /**
   * Supplies the ShareDialogBuilder stored in shareHelper, separate from the Share that
   * shareProvider puts in share.
   */
  private final Provider<ShareDialogBuilder> shareDialogHelperProvider;

  private final Provider<IM> imProvider;

  private final Provider<IPlugin> pluginServiceProvider;

  /**
   * Supplies the ListenableMediaPlayer stored in the block's player field.
   */
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  private final Provider<IVideoActionMocService> videoActionMocServiceProvider;

  /**
   * Supplies the FlashShareHeadViewProcessor stored in flashManager.
   */
  private final Provider<FlashShareHeadViewProcessor> iFlashShareProvider;

  /**
   * Supplies the IHSHostConfig stored in hsHostConfig.
   */
  private final Provider<IHSHostConfig> liveConfigProvider;

  /**
   * Supplies the DetailNavManager stored in detailNavigator.
   */
  private final Provider<DetailNavManager> navHelperProvider;

  /**
   * Never resolved by this class; the Provider object itself is what reaches the block.
   */
  private final Provider<AppVersionProvider> hostAppProvider;

  public MinorDetailBottomActionBlockMembersInjector(Provider<Share> shareProvider,
      Provider<FullScreenManager> detailFullScreenViewManagerProvider,
      Provider<FollowVideoEventHub> commentAndLikeDataCenterProvider,
      Provider<ILogin> loginProvider, Provider<ActivityMonitor> activityMonitorProvider,
      Provider<DownloadPopShow> downloadSharePopupProvider,
      Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ICommerceService> commerceServiceProvider,
      Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<IM> imProvider,
      Provider<IPlugin> pluginServiceProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider,
      Provider<FlashShareHeadViewProcessor> iFlashShareProvider,
      Provider<IHSHostConfig> liveConfigProvider, Provider<DetailNavManager> navHelperProvider,
      Provider<AppVersionProvider> hostAppProvider) {
    // The constructor only stores providers; no dependency is obtained until injectMembers runs.
    this.shareProvider = shareProvider;
    this.detailFullScreenViewManagerProvider = detailFullScreenViewManagerProvider;
    this.commentAndLikeDataCenterProvider = commentAndLikeDataCenterProvider;
    this.loginProvider = loginProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.downloadSharePopupProvider = downloadSharePopupProvider;
    this.begPraiseDialogManagerProvider = begPraiseDialogManagerProvider;
    this.userCenterProvider = userCenterProvider;
    this.commerceServiceProvider = commerceServiceProvider;
    this.shareDialogHelperProvider = shareDialogHelperProvider;
    this.imProvider = imProvider;
    this.pluginServiceProvider = pluginServiceProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.videoActionMocServiceProvider = videoActionMocServiceProvider;
    this.iFlashShareProvider = iFlashShareProvider;
    this.liveConfigProvider = liveConfigProvider;
    this.navHelperProvider = navHelperProvider;
    this.hostAppProvider = hostAppProvider;
  }

  public static MembersInjector<MinorDetailBottomActionBlock> create(
      Provider<Share> shareProvider,
      Provider<FullScreenManager> detailFullScreenViewManagerProvider,
      Provider<FollowVideoEventHub> commentAndLikeDataCenterProvider,
      Provider<ILogin> loginProvider, Provider<ActivityMonitor> activityMonitorProvider,
      Provider<DownloadPopShow> downloadSharePopupProvider,
      Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ICommerceService> commerceServiceProvider,
      Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<IM> imProvider,
      Provider<IPlugin> pluginServiceProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider,
      Provider<FlashShareHeadViewProcessor> iFlashShareProvider,
      Provider<IHSHostConfig> liveConfigProvider, Provider<DetailNavManager> navHelperProvider,
      Provider<AppVersionProvider> hostAppProvider) {
    // Arguments go through in the constructor's order; because every provider has a distinct type
    // argument, a swap fails to compile rather than putting a value in the wrong field.
    return new MinorDetailBottomActionBlockMembersInjector(shareProvider, detailFullScreenViewManagerProvider, commentAndLikeDataCenterProvider, loginProvider, activityMonitorProvider, downloadSharePopupProvider, begPraiseDialogManagerProvider, userCenterProvider, commerceServiceProvider, shareDialogHelperProvider, imProvider, pluginServiceProvider, playerManagerProvider, videoActionMocServiceProvider, iFlashShareProvider, liveConfigProvider, navHelperProvider, hostAppProvider);
  }

  @Override
  public void injectMembers(MinorDetailBottomActionBlock instance) {
    // Setters run in this fixed order; if any get throws, the block keeps the fields set before it
    // and the later ones stay unset, including eventProvider at the end.
    injectShare(instance, shareProvider.get());
    injectDetailFullScreenViewManager(instance, detailFullScreenViewManagerProvider.get());
    injectCommentAndLikeDataCenter(instance, commentAndLikeDataCenterProvider.get());
    injectLogin(instance, loginProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectDowloadSharePopupShow(instance, downloadSharePopupProvider.get());
    injectBegPraiseDialogManager(instance, begPraiseDialogManagerProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectCommerceService(instance, commerceServiceProvider.get());
    injectShareDialogHelper(instance, shareDialogHelperProvider.get());
    injectIm(instance, imProvider.get());
    injectPluginService(instance, pluginServiceProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectVideoActionMocService(instance, videoActionMocServiceProvider.get());
    injectIFlashShare(instance, iFlashShareProvider.get());
    injectLiveConfig(instance, liveConfigProvider.get());
    injectNavHelper(instance, navHelperProvider.get());
    // The provider itself is injected so the value is resolved lazily.
    injectHostApp(instance, hostAppProvider);
  }

  public static void injectShare(MinorDetailBottomActionBlock instance, Share share) {
    instance.share = share;
  }

  public static void injectDetailFullScreenViewManager(MinorDetailBottomActionBlock instance,
      FullScreenManager detailUiHelper) {
    // The FullScreenManager lands in detailUiHelper; no null check is done, so a null from the
    // provider is stored as given.
    instance.detailUiHelper = detailUiHelper;
  }

  public static void injectCommentAndLikeDataCenter(MinorDetailBottomActionBlock instance,
      FollowVideoEventHub followModel) {
    // Writes followModel, so code in the block sees the FollowVideoEventHub under that name.
    instance.followModel = followModel;
  }

  public static void injectLogin(MinorDetailBottomActionBlock instance, ILogin loginService) {
    instance.loginService = loginService;
  }

  public static void injectActivityMonitor(MinorDetailBottomActionBlock instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectDowloadSharePopupShow(MinorDetailBottomActionBlock instance,
      DownloadPopShow shareManager) {
    // Writes shareManager with the DownloadPopShow, not a field named after the method.
    instance.shareManager = shareManager;
  }

  public static void injectBegPraiseDialogManager(MinorDetailBottomActionBlock instance,
      BegPraiseDialogManager begPraiseManager) {
    instance.begPraiseManager = begPraiseManager;
  }

  public static void injectUserCenter(MinorDetailBottomActionBlock instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectCommerceService(MinorDetailBottomActionBlock instance,
      ICommerceService commerceService) {
    instance.commerceService = commerceService;
  }

  public static void injectShareDialogHelper(MinorDetailBottomActionBlock instance,
      ShareDialogBuilder shareHelper) {
    // Writes shareHelper; the block holds both this builder and the Share written by injectShare.
    instance.shareHelper = shareHelper;
  }

  public static void injectIm(MinorDetailBottomActionBlock instance, IM imService) {
    instance.imService = imService;
  }

  public static void injectPluginService(MinorDetailBottomActionBlock instance,
      IPlugin pluginService) {
    instance.pluginService = pluginService;
  }

  public static void injectPlayerManager(MinorDetailBottomActionBlock instance,
      ListenableMediaPlayer player) {
    // Writes player with the ListenableMediaPlayer, although the method speaks of a player
    // manager.
    instance.player = player;
  }

  public static void injectVideoActionMocService(MinorDetailBottomActionBlock instance,
      IVideoActionMocService videoActionMocService) {
    instance.videoActionMocService = videoActionMocService;
  }

  public static void injectIFlashShare(MinorDetailBottomActionBlock instance,
      FlashShareHeadViewProcessor flashManager) {
    // Writes flashManager with the FlashShareHeadViewProcessor.
    instance.flashManager = flashManager;
  }

  public static void injectLiveConfig(MinorDetailBottomActionBlock instance,
      IHSHostConfig hsHostConfig) {
    // Writes hsHostConfig, whereas the name block's setter of the same name writes hostConfig.
    instance.hsHostConfig = hsHostConfig;
  }

  public static void injectNavHelper(MinorDetailBottomActionBlock instance,
      DetailNavManager detailNavigator) {
    // Writes detailNavigator with the DetailNavManager, matching what the name block's injector
    // does.
    instance.detailNavigator = detailNavigator;
  }

  public static void injectHostApp(MinorDetailBottomActionBlock instance,
      Provider<AppVersionProvider> eventProvider) {
    // Unlike every other setter here, this stores a Provider rather than a value, so the block's
    // eventProvider field is typed Provider<AppVersionProvider> and the block itself must call get
    // whenever it needs a value; each such call goes back to the provider.
    instance.eventProvider = eventProvider;
  }
}

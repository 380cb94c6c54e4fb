/*
 * Dagger members injector that fills 26 dependencies of DetailBottomActionBlock from the providers
 * held in its fields. create and the constructor only store the providers. injectMembers then
 * resolves them in a fixed order and passes each result to a static setter that writes one block
 * field. Several field names differ from the setter and provider names, so trace a dependency by
 * the field it is assigned to. The AppVersionProvider alone is stored as the provider itself
 * rather than as a resolved value.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;
import com.ss.android.ugc.live.share.DownloadPopShow;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailBottomActionBlockInjector implements MembersInjector<DetailBottomActionBlock> {
    /**
     * One provider per dependency, in the same order as the constructor parameters and the calls
     * in injectMembers.
     */
    private final Provider<Share> shareProvider;
    private final Provider<FullScreenManager> detailFullScreenViewManagerProvider;
    private final Provider<FollowVideoEventHub> commentAndLikeDataCenterProvider;
    private final Provider<ILogin> loginProvider;
    private final Provider<ActivityMonitor> activityMonitorProvider;
    private final Provider<DownloadPopShow> downloadSharePopupProvider;
    private final Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider;
    private final Provider<ProfilePreloader> profilePreloaderProvider;
    private final Provider<PrimaryFeedFragment> detailConfigProvider;
    private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;
    private final Provider<AdPolicy> navAbProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ICommerceService> commerceServiceProvider;
    private final Provider<ShareDialogBuilder> shareDialogHelperProvider;
    private final Provider<IM> imProvider;
    private final Provider<IPlugin> pluginServiceProvider;
    private final Provider<ListenableMediaPlayer> playerManagerProvider;
    private final Provider<IVideoActionMocService> videoActionMocServiceProvider;
    private final Provider<FlashShareHeadViewProcessor> iFlashShareProvider;
    private final Provider<IMobileOAuth> mobileOAuthProvider;
    private final Provider<GuideViewTracker> priServiceProvider;
    private final Provider<FeedDataManager> feedDataManagerProvider;
    /**
     * Supplies the AdaptiveBlockView that ends up in the block's adaptScreenHelper field.
     */
    private final Provider<AdaptiveBlockView> adBottomActionDelegateProvider;
    private final Provider<IHSHostConfig> liveConfigProvider;
    private final Provider<DetailNavManager> navHelperProvider;
    private final Provider<AppVersionProvider> hostAppProvider;

    /**
     * Each provider's get is called once per injection, so whether blocks share an instance
     * depends on how each binding is scoped, not on this class.
     */
    @Override
    public void injectMembers(DetailBottomActionBlock instance) {
        injectShare(instance, shareProvider.get());
        injectDetailFullScreenViewManager(instance, detailFullScreenViewManagerProvider.get());
        injectCommentAndLikeDataCenter(instance, commentAndLikeDataCenterProvider.get());
        injectLogin(instance, loginProvider.get());
        injectActivityMonitor(instance, activityMonitorProvider.get());
        injectDowloadSharePopupShow(instance, downloadSharePopupProvider.get());
        injectBegPraiseDialogManager(instance, begPraiseDialogManagerProvider.get());
        injectProfilePreloader(instance, profilePreloaderProvider.get());
        injectDetailConfig(instance, detailConfigProvider.get());
        injectVigoUpdateHelper(instance, vigoUpdateHelperProvider.get());
        injectNavAb(instance, navAbProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectCommerceService(instance, commerceServiceProvider.get());
        injectShareDialogHelper(instance, shareDialogHelperProvider.get());
        injectIm(instance, imProvider.get());
        injectPluginService(instance, pluginServiceProvider.get());
        injectPlayerManager(instance, playerManagerProvider.get());
        injectVideoActionMocService(instance, videoActionMocServiceProvider.get());
        injectIFlashShare(instance, iFlashShareProvider.get());
        injectMobileOAuth(instance, mobileOAuthProvider.get());
        injectPriService(instance, priServiceProvider.get());
        injectFeedDataManager(instance, feedDataManagerProvider.get());
        injectAdBottomActionDelegate(instance, adBottomActionDelegateProvider.get());
        injectLiveConfig(instance, liveConfigProvider.get());
        injectNavHelper(instance, navHelperProvider.get());
        // Passes the provider itself, so the block resolves an AppVersionProvider only when and as
        // often as it calls get.
        injectHostApp(instance, hostAppProvider);
    }

    /**
     * All 26 parameter types are distinct Provider types, so a reordered argument list fails to
     * compile instead of wiring the wrong dependency.
     */
    public static MembersInjector<DetailBottomActionBlock> create(Provider<Share> shareProvider, Provider<FullScreenManager> detailFullScreenViewManagerProvider, Provider<FollowVideoEventHub> commentAndLikeDataCenterProvider, Provider<ILogin> loginProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<DownloadPopShow> downloadSharePopupProvider, Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider, Provider<ProfilePreloader> profilePreloaderProvider, Provider<PrimaryFeedFragment> detailConfigProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider, Provider<AdPolicy> navAbProvider, Provider<IUserCenter> userCenterProvider, Provider<ICommerceService> commerceServiceProvider, Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<IM> imProvider, Provider<IPlugin> pluginServiceProvider, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<IVideoActionMocService> videoActionMocServiceProvider, Provider<FlashShareHeadViewProcessor> iFlashShareProvider, Provider<IMobileOAuth> mobileOAuthProvider, Provider<GuideViewTracker> priServiceProvider, Provider<FeedDataManager> feedDataManagerProvider, Provider<AdaptiveBlockView> adBottomActionDelegateProvider, Provider<IHSHostConfig> liveConfigProvider, Provider<DetailNavManager> navHelperProvider, Provider<AppVersionProvider> hostAppProvider) {
        return new DetailBottomActionBlockInjector(shareProvider, detailFullScreenViewManagerProvider, commentAndLikeDataCenterProvider, loginProvider, activityMonitorProvider, downloadSharePopupProvider, begPraiseDialogManagerProvider, profilePreloaderProvider, detailConfigProvider, vigoUpdateHelperProvider, navAbProvider, userCenterProvider, commerceServiceProvider, shareDialogHelperProvider, imProvider, pluginServiceProvider, playerManagerProvider, videoActionMocServiceProvider, iFlashShareProvider, mobileOAuthProvider, priServiceProvider, feedDataManagerProvider, adBottomActionDelegateProvider, liveConfigProvider, navHelperProvider, hostAppProvider);
    }

    /**
     * Stores each provider without calling it; resolution waits for injectMembers.
     */
    public DetailBottomActionBlockInjector(Provider<Share> shareProvider, Provider<FullScreenManager> detailFullScreenViewManagerProvider, Provider<FollowVideoEventHub> commentAndLikeDataCenterProvider, Provider<ILogin> loginProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<DownloadPopShow> downloadSharePopupProvider, Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider, Provider<ProfilePreloader> profilePreloaderProvider, Provider<PrimaryFeedFragment> detailConfigProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider, Provider<AdPolicy> navAbProvider, Provider<IUserCenter> userCenterProvider, Provider<ICommerceService> commerceServiceProvider, Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<IM> imProvider, Provider<IPlugin> pluginServiceProvider, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<IVideoActionMocService> videoActionMocServiceProvider, Provider<FlashShareHeadViewProcessor> iFlashShareProvider, Provider<IMobileOAuth> mobileOAuthProvider, Provider<GuideViewTracker> priServiceProvider, Provider<FeedDataManager> feedDataManagerProvider, Provider<AdaptiveBlockView> adBottomActionDelegateProvider, Provider<IHSHostConfig> liveConfigProvider, Provider<DetailNavManager> navHelperProvider, Provider<AppVersionProvider> hostAppProvider) {
        this.shareProvider = shareProvider;
        this.detailFullScreenViewManagerProvider = detailFullScreenViewManagerProvider;
        this.commentAndLikeDataCenterProvider = commentAndLikeDataCenterProvider;
        this.loginProvider = loginProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.downloadSharePopupProvider = downloadSharePopupProvider;
        this.begPraiseDialogManagerProvider = begPraiseDialogManagerProvider;
        this.profilePreloaderProvider = profilePreloaderProvider;
        this.detailConfigProvider = detailConfigProvider;
        this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
        this.navAbProvider = navAbProvider;
        this.userCenterProvider = userCenterProvider;
        this.commerceServiceProvider = commerceServiceProvider;
        this.shareDialogHelperProvider = shareDialogHelperProvider;
        this.imProvider = imProvider;
        this.pluginServiceProvider = pluginServiceProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.videoActionMocServiceProvider = videoActionMocServiceProvider;
        this.iFlashShareProvider = iFlashShareProvider;
        this.mobileOAuthProvider = mobileOAuthProvider;
        this.priServiceProvider = priServiceProvider;
        this.feedDataManagerProvider = feedDataManagerProvider;
        this.adBottomActionDelegateProvider = adBottomActionDelegateProvider;
        this.liveConfigProvider = liveConfigProvider;
        this.navHelperProvider = navHelperProvider;
        this.hostAppProvider = hostAppProvider;
    }

    /**
     * Each static setter writes one field and can be used on its own; here the field name matches
     * the setter.
     */
    public static void injectShare(DetailBottomActionBlock instance, Share share) {
        instance.share = share;
    }

    /**
     * Writes the FullScreenManager into the field named dialogGuard, not into a field named after
     * the setter.
     */
    public static void injectDetailFullScreenViewManager(DetailBottomActionBlock instance, FullScreenManager detailFullScreenViewManager) {
        instance.dialogGuard = detailFullScreenViewManager;
    }

    /**
     * The FollowVideoEventHub lands in commentNumberHolder.
     */
    public static void injectCommentAndLikeDataCenter(DetailBottomActionBlock instance, FollowVideoEventHub commentAndLikeDataCenter) {
        instance.commentNumberHolder = commentAndLikeDataCenter;
    }

    /**
     * The ILogin lands in loginService.
     */
    public static void injectLogin(DetailBottomActionBlock instance, ILogin login) {
        instance.loginService = login;
    }

    /**
     * Writes activityMonitor directly, with matching names.
     */
    public static void injectActivityMonitor(DetailBottomActionBlock instance, ActivityMonitor activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }

    /**
     * The DownloadPopShow lands in shareDialogManager; the setter's spelling is kept as written,
     * so callers must use that exact name.
     */
    public static void injectDowloadSharePopupShow(DetailBottomActionBlock instance, DownloadPopShow downloadShare) {
        instance.shareDialogManager = downloadShare;
    }

    /**
     * Writes begPraiseManager from the BegPraiseDialogManager.
     */
    public static void injectBegPraiseDialogManager(DetailBottomActionBlock instance, BegPraiseDialogManager begPraiseManager) {
        instance.begPraiseManager = begPraiseManager;
    }

    /**
     * The ProfilePreloader lands in preProfileLoader.
     */
    public static void injectProfilePreloader(DetailBottomActionBlock instance, ProfilePreloader profilePreloader) {
        instance.preProfileLoader = profilePreloader;
    }

    /**
     * The PrimaryFeedFragment lands in oneDrawChecker. It is the same type whose isOneDraw
     * AdBottomPaddingBlock reads through its detailConfig field.
     */
    public static void injectDetailConfig(DetailBottomActionBlock instance, PrimaryFeedFragment detailConfig) {
        instance.oneDrawChecker = detailConfig;
    }

    /**
     * Writes vigoUpdateDialogManager from the VigoUpdateHelper.
     */
    public static void injectVigoUpdateHelper(DetailBottomActionBlock instance, VigoUpdateHelper vigoUpdateDialogManager) {
        instance.vigoUpdateDialogManager = vigoUpdateDialogManager;
    }

    /**
     * The AdPolicy lands in sideNavController. It is the same type whose isSideNav
     * AdBottomPaddingBlock checks through navAb.
     */
    public static void injectNavAb(DetailBottomActionBlock instance, AdPolicy sideNavController) {
        instance.sideNavController = sideNavController;
    }

    /**
     * Writes userCenter, with names matching the field of the same type in AdBottomPaddingBlock.
     */
    public static void injectUserCenter(DetailBottomActionBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Writes commerceService directly.
     */
    public static void injectCommerceService(DetailBottomActionBlock instance, ICommerceService commerceService) {
        instance.commerceService = commerceService;
    }

    /**
     * The ShareDialogBuilder lands in shareDialogBuilder, although the setter and provider are
     * named after a helper.
     */
    public static void injectShareDialogHelper(DetailBottomActionBlock instance, ShareDialogBuilder shareDialogBuilder) {
        instance.shareDialogBuilder = shareDialogBuilder;
    }

    /**
     * The IM service lands in imService.
     */
    public static void injectIm(DetailBottomActionBlock instance, IM imService) {
        instance.imService = imService;
    }

    /**
     * Writes pluginService directly.
     */
    public static void injectPluginService(DetailBottomActionBlock instance, IPlugin pluginService) {
        instance.pluginService = pluginService;
    }

    /**
     * The ListenableMediaPlayer lands in mediaPlayer, while the setter is named after a player
     * manager.
     */
    public static void injectPlayerManager(DetailBottomActionBlock instance, ListenableMediaPlayer mediaPlayer) {
        instance.mediaPlayer = mediaPlayer;
    }

    /**
     * Writes videoActionMocService directly.
     */
    public static void injectVideoActionMocService(DetailBottomActionBlock instance, IVideoActionMocService videoActionMocService) {
        instance.videoActionMocService = videoActionMocService;
    }

    /**
     * The FlashShareHeadViewProcessor lands in flashShareHelper.
     */
    public static void injectIFlashShare(DetailBottomActionBlock instance, FlashShareHeadViewProcessor flashShareHelper) {
        instance.flashShareHelper = flashShareHelper;
    }

    /**
     * Writes mobileOAuth directly.
     */
    public static void injectMobileOAuth(DetailBottomActionBlock instance, IMobileOAuth mobileOAuth) {
        instance.mobileOAuth = mobileOAuth;
    }

    /**
     * The GuideViewTracker lands in guideManager, while the setter is named after a pri service.
     */
    public static void injectPriService(DetailBottomActionBlock instance, GuideViewTracker guideManager) {
        instance.guideManager = guideManager;
    }

    /**
     * The FeedDataManager lands in feedCityUpdater.
     */
    public static void injectFeedDataManager(DetailBottomActionBlock instance, FeedDataManager feedCityUpdater) {
        instance.feedCityUpdater = feedCityUpdater;
    }

    /**
     * The AdaptiveBlockView lands in adaptScreenHelper, while the setter is named after an ad
     * bottom action delegate.
     */
    public static void injectAdBottomActionDelegate(DetailBottomActionBlock instance, AdaptiveBlockView adaptScreenHelper) {
        instance.adaptScreenHelper = adaptScreenHelper;
    }

    /**
     * The IHSHostConfig lands in hostConfig, while the setter is named after a live config.
     */
    public static void injectLiveConfig(DetailBottomActionBlock instance, IHSHostConfig hostConfig) {
        instance.hostConfig = hostConfig;
    }

    /**
     * The DetailNavManager lands in detailNavigator.
     */
    public static void injectNavHelper(DetailBottomActionBlock instance, DetailNavManager detailNavigator) {
        instance.detailNavigator = detailNavigator;
    }

    /**
     * Stores the AppVersionProvider provider unresolved in the field named guideProvider.
     */
    public static void injectHostApp(DetailBottomActionBlock instance, Provider<AppVersionProvider> guideProvider) {
        instance.guideProvider = guideProvider;
    }
}

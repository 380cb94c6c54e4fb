/*
 * Fills the dependency fields of a DetailTitleBlock for Dagger. The constructor or the static
 * create factory stores seventeen providers, one per dependency. injectMembers then calls get() on
 * each provider in a fixed order and passes the value to a matching static inject method, which
 * writes it straight into a field of the block. The static methods can also be called on their own
 * to set a single field. Several methods write to a field whose name differs from the method name,
 * so follow the assignment, not the method name, when tracing where a dependency ends up.
 */
package com.ss.android.ugc.live.detail.ui.block;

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
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor;
import com.ss.android.ugc.live.share.DownloadPopShow;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailTitleBlockMembersInjector implements MembersInjector<DetailTitleBlock> {
    /**
     * Each provider is kept rather than its value, so a value is fetched only when injectMembers
     * runs, once per injected block. Whether repeated calls return the same object depends on how
     * each binding is scoped, not on this class.
     */
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<FeedDataManager> feedDataManagerProvider;
    private final Provider<ShareDialogBuilder> shareDialogHelperProvider;
    private final Provider<ICommerceService> commerceServiceProvider;
    private final Provider<IVideoActionMocService> videoActionMocServiceProvider;
    private final Provider<MocVideoTracker> detailMocServiceProvider;
    private final Provider<IFinishAction> finishActionProvider;
    private final Provider<IM> imProvider;
    private final Provider<DetailNavManager> navHelperProvider;
    private final Provider<ListenableMediaPlayer> playerManagerProvider;
    private final Provider<Share> shareProvider;
    private final Provider<ILogin> loginProvider;
    private final Provider<ActivityMonitor> activityMonitorProvider;
    private final Provider<FlashShareHeadViewProcessor> flashShareProvider;
    private final Provider<DownloadPopShow> downloadSharePopupShowProvider;
    private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;
    private final Provider<PrimaryFeedFragment> detailConfigProvider;

    /**
     * Stores the providers exactly as given and checks nothing, so a null provider fails only
     * later, with a NullPointerException when injectMembers calls get() on it.
     */
    public DetailTitleBlockMembersInjector(Provider<IUserCenter> userCenterProvider,
                                           Provider<FeedDataManager> feedDataManagerProvider,
                                           Provider<ShareDialogBuilder> shareDialogHelperProvider,
                                           Provider<ICommerceService> commerceServiceProvider,
                                           Provider<IVideoActionMocService> videoActionMocServiceProvider,
                                           Provider<MocVideoTracker> detailMocServiceProvider,
                                           Provider<IFinishAction> finishActionProvider,
                                           Provider<IM> imProvider,
                                           Provider<DetailNavManager> navHelperProvider,
                                           Provider<ListenableMediaPlayer> playerManagerProvider,
                                           Provider<Share> shareProvider,
                                           Provider<ILogin> loginProvider,
                                           Provider<ActivityMonitor> activityMonitorProvider,
                                           Provider<FlashShareHeadViewProcessor> flashShareProvider,
                                           Provider<DownloadPopShow> downloadSharePopupShowProvider,
                                           Provider<VigoUpdateHelper> vigoUpdateHelperProvider,
                                           Provider<PrimaryFeedFragment> detailConfigProvider) {
        this.userCenterProvider = userCenterProvider;
        this.feedDataManagerProvider = feedDataManagerProvider;
        this.shareDialogHelperProvider = shareDialogHelperProvider;
        this.commerceServiceProvider = commerceServiceProvider;
        this.videoActionMocServiceProvider = videoActionMocServiceProvider;
        this.detailMocServiceProvider = detailMocServiceProvider;
        this.finishActionProvider = finishActionProvider;
        this.imProvider = imProvider;
        this.navHelperProvider = navHelperProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.shareProvider = shareProvider;
        this.loginProvider = loginProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.flashShareProvider = flashShareProvider;
        this.downloadSharePopupShowProvider = downloadSharePopupShowProvider;
        this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
        this.detailConfigProvider = detailConfigProvider;
    }

    /**
     * Static factory that forwards all seventeen providers to the constructor in the same order.
     * Every parameter has a distinct Provider type, so a misordered argument list fails to compile
     * rather than wiring the wrong dependency.
     */
    public static MembersInjector<DetailTitleBlock> create(Provider<IUserCenter> userCenterProvider,
                                                           Provider<FeedDataManager> feedDataManagerProvider,
                                                           Provider<ShareDialogBuilder> shareDialogHelperProvider,
                                                           Provider<ICommerceService> commerceServiceProvider,
                                                           Provider<IVideoActionMocService> videoActionMocServiceProvider,
                                                           Provider<MocVideoTracker> detailMocServiceProvider,
                                                           Provider<IFinishAction> finishActionProvider,
                                                           Provider<IM> imProvider,
                                                           Provider<DetailNavManager> navHelperProvider,
                                                           Provider<ListenableMediaPlayer> playerManagerProvider,
                                                           Provider<Share> shareProvider,
                                                           Provider<ILogin> loginProvider,
                                                           Provider<ActivityMonitor> activityMonitorProvider,
                                                           Provider<FlashShareHeadViewProcessor> flashShareProvider,
                                                           Provider<DownloadPopShow> downloadSharePopupShowProvider,
                                                           Provider<VigoUpdateHelper> vigoUpdateHelperProvider,
                                                           Provider<PrimaryFeedFragment> detailConfigProvider) {
        return new DetailTitleBlockMembersInjector(userCenterProvider, feedDataManagerProvider,
                shareDialogHelperProvider, commerceServiceProvider, videoActionMocServiceProvider,
                detailMocServiceProvider, finishActionProvider, imProvider, navHelperProvider,
                playerManagerProvider, shareProvider, loginProvider, activityMonitorProvider,
                flashShareProvider, downloadSharePopupShowProvider, vigoUpdateHelperProvider,
                detailConfigProvider);
    }

    /**
     * Calls get() on every provider in the listed order and hands each value to its static inject
     * method. Arguments are evaluated before the method body runs, so with a null instance
     * userCenterProvider.get() is still called before the first field write throws a
     * NullPointerException. A provider that returns null has null written into the field, with no
     * check.
     */
    @Override
    public void injectMembers(DetailTitleBlock instance) {
        injectUserCenter(instance, userCenterProvider.get());
        injectFeedDataManager(instance, feedDataManagerProvider.get());
        injectShareDialogHelper(instance, shareDialogHelperProvider.get());
        injectCommerceService(instance, commerceServiceProvider.get());
        injectVideoActionMocService(instance, videoActionMocServiceProvider.get());
        injectMDetailMocService(instance, detailMocServiceProvider.get());
        injectMFinishAction(instance, finishActionProvider.get());
        injectIm(instance, imProvider.get());
        injectNavHelper(instance, navHelperProvider.get());
        injectPlayerManager(instance, playerManagerProvider.get());
        injectShare(instance, shareProvider.get());
        injectLogin(instance, loginProvider.get());
        injectActivityMonitor(instance, activityMonitorProvider.get());
        injectIFlashShare(instance, flashShareProvider.get());
        injectDowloadSharePopupShow(instance, downloadSharePopupShowProvider.get());
        injectVigoUpdateHelper(instance, vigoUpdateHelperProvider.get());
        // feedDrawState is the last field written. Nothing runs after the writes, so any setup in
        // the block that needs these values must happen after injection.
        injectDetailConfig(instance, detailConfigProvider.get());
    }

    /**
     * Writes the value straight into the field, so the field must not be private in
     * DetailTitleBlock; the same holds for every inject method below.
     */
    public static void injectUserCenter(DetailTitleBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * The FeedDataManager ends up in the field feedListManager, not in a field named after the
     * method.
     */
    public static void injectFeedDataManager(DetailTitleBlock instance, FeedDataManager feedDataManager) {
        instance.feedListManager = feedDataManager;
    }

    /**
     * The ShareDialogBuilder passed as shareDialogHelper is stored in shareDialogFactory.
     */
    public static void injectShareDialogHelper(DetailTitleBlock instance, ShareDialogBuilder shareDialogHelper) {
        instance.shareDialogFactory = shareDialogHelper;
    }

    /**
     * This field keeps the parameter's name, as userCenter, videoActionMocService and
     * activityMonitor do.
     */
    public static void injectCommerceService(DetailTitleBlock instance, ICommerceService commerceService) {
        instance.commerceService = commerceService;
    }

    public static void injectVideoActionMocService(DetailTitleBlock instance, IVideoActionMocService videoActionMocService) {
        instance.videoActionMocService = videoActionMocService;
    }

    /**
     * The MocVideoTracker is stored in detailMocService; the method name carries an extra M that
     * the field does not.
     */
    public static void injectMDetailMocService(DetailTitleBlock instance, MocVideoTracker detailMocService) {
        instance.detailMocService = detailMocService;
    }

    /**
     * The IFinishAction is stored in finishAction, again without the M from the method name.
     */
    public static void injectMFinishAction(DetailTitleBlock instance, IFinishAction finishAction) {
        instance.finishAction = finishAction;
    }

    /**
     * The IM dependency is stored in imService.
     */
    public static void injectIm(DetailTitleBlock instance, IM imService) {
        instance.imService = imService;
    }

    /**
     * The DetailNavManager is stored in detailNavigator.
     */
    public static void injectNavHelper(DetailTitleBlock instance, DetailNavManager navHelper) {
        instance.detailNavigator = navHelper;
    }

    /**
     * The ListenableMediaPlayer is stored in playerService.
     */
    public static void injectPlayerManager(DetailTitleBlock instance, ListenableMediaPlayer playerManager) {
        instance.playerService = playerManager;
    }

    /**
     * The Share dependency is stored in shareService.
     */
    public static void injectShare(DetailTitleBlock instance, Share share) {
        instance.shareService = share;
    }

    /**
     * The ILogin dependency is stored in loginService.
     */
    public static void injectLogin(DetailTitleBlock instance, ILogin login) {
        instance.loginService = login;
    }

    public static void injectActivityMonitor(DetailTitleBlock instance, ActivityMonitor activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }

    /**
     * The FlashShareHeadViewProcessor is stored in flashShareProcessor.
     */
    public static void injectIFlashShare(DetailTitleBlock instance, FlashShareHeadViewProcessor flashShare) {
        instance.flashShareProcessor = flashShare;
    }

    /**
     * The DownloadPopShow goes into the field shareDialogManager.
     */
    public static void injectDowloadSharePopupShow(DetailTitleBlock instance, DownloadPopShow downloadSharePopupShow) {
        instance.shareDialogManager = downloadSharePopupShow;
    }

    /**
     * The VigoUpdateHelper goes into the field dialogManager.
     */
    public static void injectVigoUpdateHelper(DetailTitleBlock instance, VigoUpdateHelper vigoUpdateHelper) {
        instance.dialogManager = vigoUpdateHelper;
    }

    /**
     * The PrimaryFeedFragment from detailConfigProvider goes into feedDrawState, so the block
     * reads this dependency under that name.
     */
    public static void injectDetailConfig(DetailTitleBlock instance, PrimaryFeedFragment detailConfig) {
        instance.feedDrawState = detailConfig;
    }
}

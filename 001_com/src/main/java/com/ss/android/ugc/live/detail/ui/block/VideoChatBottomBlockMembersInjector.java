/*
 * Fills thirteen dependency fields of a DetailVideoChatBottomBlock under Dagger's MembersInjector
 * contract. The constructor, or the static create factory that only forwards to it, stores one
 * provider per field. injectMembers then asks every provider for a value and hands it to the
 * matching static inject method, which writes it straight into the block. The static inject
 * methods can also be called on their own with ready values, which sets a single field without
 * touching any provider. No state is kept between calls besides the final providers, so one
 * injector can serve many blocks.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.share.ShareDialogHelper;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.ui.DetailFullScreenViewManager;
import com.ss.android.ugc.live.flash.helper.FlashSendHelper;
import com.ss.android.ugc.live.flash.helper.FlashShareHelper;
import com.ss.android.ugc.live.follow.model.CommentAndLikeDataCenter;
import com.ss.android.ugc.live.share.DownloadSharePopupHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoChatBottomBlockMembersInjector implements MembersInjector<DetailVideoChatBottomBlock> {
    /**
     * One provider per block field, all final and set only in the constructor. Each is asked for a
     * value on every injectMembers call and nothing is cached here, so whether blocks share an
     * instance depends on the provider.
     */
    private final Provider<ILogin> loginProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<DetailFullScreenViewManager> detailFullScreenViewManagerProvider;
    private final Provider<IM> imProvider;
    private final Provider<Share> shareProvider;
    private final Provider<ShareDialogHelper> shareDialogHelperProvider;
    /**
     * Supplies a DownloadSharePopupHelper, even though the provider and the block field are named
     * downloadSharePopupShow.
     */
    private final Provider<DownloadSharePopupHelper> downloadSharePopupShowProvider;
    private final Provider<CommentAndLikeDataCenter> commentAndLikeDataCenterProvider;
    private final Provider<PlayerManager> playerManagerProvider;
    private final Provider<FlashSendHelper> flashSendProvider;
    private final Provider<FlashShareHelper> flashShareProvider;
    private final Provider<IVideoActionMocService> videoActionMocServiceProvider;
    private final Provider<IFollowServiceCreateFactory> followserviceCreateFactoryProvider;

    /**
     * Assigns fields in the same order as the constructor takes its providers, login first and
     * followserviceCreateFactory last. No value is checked, so a null from a provider lands in the
     * field as is. If a provider's get throws, the fields set before it stay set and the rest keep
     * their earlier values.
     */
    @Override
    public void injectMembers(DetailVideoChatBottomBlock instance) {
        injectLogin(instance, this.loginProvider.get());
        injectUserCenter(instance, this.userCenterProvider.get());
        injectDetailFullScreenViewManager(instance, this.detailFullScreenViewManagerProvider.get());
        injectIm(instance, this.imProvider.get());
        injectShare(instance, this.shareProvider.get());
        injectShareDialogHelper(instance, this.shareDialogHelperProvider.get());
        injectDownloadSharePopupShow(instance, this.downloadSharePopupShowProvider.get());
        injectCommentAndLikeDataCenter(instance, this.commentAndLikeDataCenterProvider.get());
        injectPlayerManager(instance, this.playerManagerProvider.get());
        injectFlashSend(instance, this.flashSendProvider.get());
        injectFlashShare(instance, this.flashShareProvider.get());
        injectVideoActionMocService(instance, this.videoActionMocServiceProvider.get());
        injectFollowserviceCreateFactory(instance, this.followserviceCreateFactoryProvider.get());
    }

    /**
     * Like every static inject method below, this does one plain field write with no null check,
     * so calling it again replaces the earlier value. These methods are listed alphabetically, not
     * in injection order.
     */
    public static void injectCommentAndLikeDataCenter(DetailVideoChatBottomBlock instance, CommentAndLikeDataCenter commentAndLikeDataCenter) {
        instance.commentAndLikeDataCenter = commentAndLikeDataCenter;
    }

    public static void injectDetailFullScreenViewManager(DetailVideoChatBottomBlock instance, DetailFullScreenViewManager detailFullScreenViewManager) {
        instance.detailFullScreenViewManager = detailFullScreenViewManager;
    }

    /**
     * The parameter type is DownloadSharePopupHelper while the field is named
     * downloadSharePopupShow, and the value is stored as given.
     */
    public static void injectDownloadSharePopupShow(DetailVideoChatBottomBlock instance, DownloadSharePopupHelper downloadSharePopupShow) {
        instance.downloadSharePopupShow = downloadSharePopupShow;
    }

    /**
     * FlashSendHelper here and FlashShareHelper in injectFlashShare below go into fields named
     * flashSend and flashShare.
     */
    public static void injectFlashSend(DetailVideoChatBottomBlock instance, FlashSendHelper flashSend) {
        instance.flashSend = flashSend;
    }

    public static void injectFlashShare(DetailVideoChatBottomBlock instance, FlashShareHelper flashShare) {
        instance.flashShare = flashShare;
    }

    /**
     * The field name is spelled followserviceCreateFactory, with a lower-case s, and must match
     * the block's field exactly.
     */
    public static void injectFollowserviceCreateFactory(DetailVideoChatBottomBlock instance, IFollowServiceCreateFactory followserviceCreateFactory) {
        instance.followserviceCreateFactory = followserviceCreateFactory;
    }

    public static void injectIm(DetailVideoChatBottomBlock instance, IM im) {
        instance.im = im;
    }

    public static void injectLogin(DetailVideoChatBottomBlock instance, ILogin login) {
        instance.login = login;
    }

    /**
     * This block's field is named playerManager, unlike the useful vote sticker block, whose field
     * is named player.
     */
    public static void injectPlayerManager(DetailVideoChatBottomBlock instance, PlayerManager playerManager) {
        instance.playerManager = playerManager;
    }

    public static void injectShare(DetailVideoChatBottomBlock instance, Share share) {
        instance.share = share;
    }

    public static void injectShareDialogHelper(DetailVideoChatBottomBlock instance, ShareDialogHelper shareDialogHelper) {
        instance.shareDialogHelper = shareDialogHelper;
    }

    public static void injectUserCenter(DetailVideoChatBottomBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectVideoActionMocService(DetailVideoChatBottomBlock instance, IVideoActionMocService videoActionMocService) {
        instance.videoActionMocService = videoActionMocService;
    }

    /**
     * Stores the thirteen providers without calling any of them, so no dependency is obtained
     * until injectMembers runs. Every parameter has a distinct Provider type, so passing them in
     * the wrong order fails to compile rather than injecting the wrong value.
     */
    public VideoChatBottomBlockMembersInjector(Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider, Provider<DetailFullScreenViewManager> detailFullScreenViewManagerProvider, Provider<IM> imProvider, Provider<Share> shareProvider, Provider<ShareDialogHelper> shareDialogHelperProvider, Provider<DownloadSharePopupHelper> downloadSharePopupShowProvider, Provider<CommentAndLikeDataCenter> commentAndLikeDataCenterProvider, Provider<PlayerManager> playerManagerProvider, Provider<FlashSendHelper> flashSendProvider, Provider<FlashShareHelper> flashShareProvider, Provider<IVideoActionMocService> videoActionMocServiceProvider, Provider<IFollowServiceCreateFactory> followserviceCreateFactoryProvider) {
        this.loginProvider = loginProvider;
        this.userCenterProvider = userCenterProvider;
        this.detailFullScreenViewManagerProvider = detailFullScreenViewManagerProvider;
        this.imProvider = imProvider;
        this.shareProvider = shareProvider;
        this.shareDialogHelperProvider = shareDialogHelperProvider;
        this.downloadSharePopupShowProvider = downloadSharePopupShowProvider;
        this.commentAndLikeDataCenterProvider = commentAndLikeDataCenterProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.flashSendProvider = flashSendProvider;
        this.flashShareProvider = flashShareProvider;
        this.videoActionMocServiceProvider = videoActionMocServiceProvider;
        this.followserviceCreateFactoryProvider = followserviceCreateFactoryProvider;
    }

    /**
     * Returns the injector typed as MembersInjector<DetailVideoChatBottomBlock>, so callers depend
     * only on injectMembers. It adds nothing beyond the constructor call.
     */
    public static MembersInjector<DetailVideoChatBottomBlock> create(Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider, Provider<DetailFullScreenViewManager> detailFullScreenViewManagerProvider, Provider<IM> imProvider, Provider<Share> shareProvider, Provider<ShareDialogHelper> shareDialogHelperProvider, Provider<DownloadSharePopupHelper> downloadSharePopupShowProvider, Provider<CommentAndLikeDataCenter> commentAndLikeDataCenterProvider, Provider<PlayerManager> playerManagerProvider, Provider<FlashSendHelper> flashSendProvider, Provider<FlashShareHelper> flashShareProvider, Provider<IVideoActionMocService> videoActionMocServiceProvider, Provider<IFollowServiceCreateFactory> followserviceCreateFactoryProvider) {
        return new VideoChatBottomBlockMembersInjector(loginProvider, userCenterProvider, detailFullScreenViewManagerProvider, imProvider, shareProvider, shareDialogHelperProvider, downloadSharePopupShowProvider, commentAndLikeDataCenterProvider, playerManagerProvider, flashSendProvider, flashShareProvider, videoActionMocServiceProvider, followserviceCreateFactoryProvider);
    }
}

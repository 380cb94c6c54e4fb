/*
 * Drives the top bar of a video detail page: it binds the current Media into a set of labels that
 * share one slot (ad label, market activity image, tips, create time, recommend reason, friend
 * actions, follow tag, leaderboard), and it builds the more/share panel with its permission-gated
 * actions. Media arrives through the Media observable and is cached in currentMedia. Each binder
 * hides the labels it outranks, so the call order in that subscriber decides which label wins.
 * User actions such as bury, dislike, delete, pin, phone updates and sharing go to view models,
 * and their results come back through observers registered once in doOnViewCreated. The
 * FRAGMENT_PRIMARY stream tracks whether this page is on screen, and finish-event reporting and
 * the timed ad label follow it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.textview.AlwaysMarqueeTextView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.AppContext;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.DetailAction;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.media.EnterpriseInfo;
import com.ss.android.ugc.core.model.media.FriendActionList;
import com.ss.android.ugc.core.model.media.MarketActivityResult;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaRecommendReason;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.SharePermission;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.core.model.user.OrgEntInfo;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.share.ShareDialog2;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.ShareSuffixHelper;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.DisplayUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.FileWriteUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.V3Utils.EventBuilder;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdViewHelper;
import com.ss.android.ugc.live.at.ChatMediaShareDialog;
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter;
import com.ss.android.ugc.live.at.model.AtUserModel;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.detail.DetailDrawViewModel;
import com.ss.android.ugc.live.detail.KaraokeWholePlayActivity;
import com.ss.android.ugc.live.detail.click.FeedItemJsonHelper;
import com.ss.android.ugc.live.detail.friendaction.FriendActionView;
import com.ss.android.ugc.live.detail.marketdialog.MarketActivityDialog;
import com.ss.android.ugc.live.detail.moc.IFinishAction;
import com.ss.android.ugc.live.detail.moc.MediaTypeUtils;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.ui.DuetDetailPopupWindow;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.DetailOrgEntViewModel;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.detail.widget.PrivateVideoDialog;
import com.ss.android.ugc.live.dislike.model.DislikeResult;
import com.ss.android.ugc.live.download2.DownloadFileUtils;
import com.ss.android.ugc.live.feed.FeedDrawState;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.listener.FeedListener;
import com.ss.android.ugc.live.feed2.SharePermissions;
import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankDialogFragment;
import com.ss.android.ugc.live.friendaction.FriendActionDetailActivity;
import com.ss.android.ugc.live.friendaction.FriendActionEvents;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.livewallpaper.LiveWallPaperController;
import com.ss.android.ugc.live.livewallpaper.LiveWallPaperUtils;
import com.ss.android.ugc.live.music.viewmodel.MusicViewModel;
import com.ss.android.ugc.live.promotion.widget.PromoterExposeView;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.EnterpriseSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting.model.EnterpriseSettings;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.share.DownloadPopShow;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.tools.utils.UserRelationUtils;
import com.ss.android.ugc.live.vigoupdate.dialog.VigoUpdateHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DetailTitleBlock
extends ReusableViewBlock implements ListenableMediaPlayer.PlayProgressListener {

    /**
     * Sizes for the floating counter added by showMarketActivityFloat: it sits 28dp below the top
     * of titleLayout, is 16dp tall and 168dp from the right edge, and it rises by the same 28dp
     * while fading. The values are converted once when the class loads, so the display context
     * must already exist the first time the class is used.
     */
    private static final int topOffsetPx = (int) UIUtils.dip2Px(DisplayUtils.getContext(), 28);
    private static final int tagHeightPx = (int) UIUtils.dip2Px(DisplayUtils.getContext(), 16);
    private static final int tagRightMarginPx = (int) UIUtils.dip2Px(DisplayUtils.getContext(), 168);
    /**
     * Read by updateBackViewVisibility, adjustTitleForOneDraw and onShareClick. In one-draw mode
     * the share button is invisible and onShareClick returns without building a panel.
     */
    @Inject
    FeedDrawState feedDrawState;
    @BindView(2131497200)
    ViewGroup adChoiceContainer;
    @BindView(R.layout.hp_)
    View backView;
    /**
     * Fragment-scoped view model that runs bury, dislike, delete, pin, private and market actions.
     * Its result streams are observed with observeForever in doOnViewCreated. It stays null until
     * doOnViewCreated runs, and onBuryClick and the dislike path assume that has already happened.
     */
    public DetailFragmentViewModel detailFragmentViewModel;
    @BindView(R.layout.i4e)
    AutoRTLTextView followVideoTagTv;
    /**
     * Set true when the user is sent to the enterprise settings page, either from the phone link
     * span or from the SET_PHONE action. onReturnFromSetPhone acts only while it is true and then
     * clears it.
     */
    public boolean isGoToSetPhone;
    @Inject
    IUserCenter userCenter;
    @Inject
    FeedDataManager feedListManager;
    /**
     * Shown only for karaoke media (karaoke == 1). resetView leaves it INVISIBLE rather than GONE,
     * so the row keeps its space between items.
     */
    @BindView(2131495635)
    LinearLayout karakeMusicInfoContainer;
    @BindView(2131497802)
    AlwaysMarqueeTextView karaokeMusicInfo;
    @Inject
    ShareDialogBuilder shareDialogFactory;
    @Inject
    ICommerceService commerceService;
    @BindView(R.layout.hlm)
    CheckedTextView mBury;
    @BindView(R.layout.i1j)
    ImageView mFireIcon;
    @BindView(R.layout.i5k)
    FriendActionView mFriendActionView;
    @BindView(2131496352)
    PromoterExposeView mPromoterExposeView;
    @BindView(2131496506)
    ImageView mRecommendIconIV;
    @BindView(2131496508)
    LinearLayout mRecommendLayout;
    @BindView(2131496519)
    TextView mRecommendTv;
    @BindView(2131497367)
    RelativeLayout mTipsLayout;
    @BindView(2131497365)
    TextView mTipsView;
    @BindView(2131495787)
    ImageView marketActivityImageView;
    @Inject
    IVideoActionMocService videoActionMocService;
    @Inject
    MocVideoTracker detailMocService;
    @Inject
    IFinishAction finishAction;
    @BindView(2131496376)
    TextView publishTimeTv;
    @Inject
    IM imService;
    /**
     * Obtained from the IM service in doOnViewCreated. showImShareDialog gives it a view model on
     * first use and subscribes to its share and at-friend streams for each open panel.
     */
    AtFriendPagingAdapter imShareAdapter;
    @BindView(2131496589)
    View reportView;
    @Inject
    DetailNavManager detailNavigator;

    @Inject
    ListenableMediaPlayer playerService;

    @BindView(2131497385)
    RelativeLayout titleLayout;

    @BindView(2131497394)
    RelativeLayout topFansLayout;
    @Inject
    Share shareService;

    /**
     * Copied from the extra_key_support_dislike argument. When it is false, the DISLIKE action is
     * left out of the panel even for other people's videos.
     */
    private boolean supportDislike;

    @Inject
    ILogin loginService;

    /**
     * Music handed to the recorder by openVideoRecord. The same-music action sets it and
     * resetShootingState clears it, so it must be assigned after any reset that comes before a
     * recording entrance.
     */
    private Music currentMusic;

    @Inject
    ActivityMonitor activityMonitor;

    /**
     * Last Media delivered by the Media observable. Handlers that read it instead of
     * getData(Media.class), such as showCooperationPopup, openVideoRecord, showMarketActivityFloat
     * and reportShareToPlatform, see the item from the most recent binding.
     */
    private Media currentMedia;
    /**
     * Ad info of the current native ad. Only the Media subscriber sets it; bindNativeAdLabel and
     * showLabel read it and expect it to be non-null.
     */
    private SSAd nativeAd;
    /**
     * Result of queryDuet for the WITH_RIGHT popup choice. When isCurrentVideoDuet is false,
     * openVideoRecord reads its origin item id, or uses 0 while it is still null.
     */
    private DuetInfo duetInfo;
    /**
     * True means the duet uses the current video and false means the origin video. The popup
     * choices set it before calling startCoProduce, and it is reported as cooperation_type
     * current_video or origin_video.
     */
    private boolean isCurrentVideoDuet = true;
    /**
     * Finish-event subscription, held only while this page is primary, so a close is reported by
     * the page on screen.
     */
    private Disposable finishSubscription;
    private ImShareViewModel imShareViewModel;
    private Fragment hostFragment;
    private DetailListViewModel detailListViewModel;
    private DetailDrawViewModel detailDrawViewModel;
    private DetailOrgEntViewModel orgEntViewModel;
    private DuetDetailPopupWindow duetPopupWindow;
    /**
     * Copies media.isPin() at binding and is flipped by the pin and unpin results. It decides
     * whether the panel offers PIN or UNPIN.
     */
    private boolean isPinned;
    /**
     * Same-sticker id for the next recording entrance. Each recording action resets shooting state
     * first, so at most one of stickerId or mvTemplateId is set when openVideoRecord runs.
     */
    private String stickerId;
    private String mvTemplateId;

    /**
     * The prompt view and phoneDialog are created once and reused across calls to
     * showEnterprisePhoneDialog. phoneTextView is looked up again on each call, and the OrgEntInfo
     * observer also rewrites it.
     */
    private View phonePromptView;
    private AutoRTLTextView phoneTextView;
    private AlertDialog phoneDialog;
    private ShareToCopyLinkViewModel shareToCopyLinkViewModel;
    /**
     * Set together with isGoToSetPhone when the user had no phone and was sent to add one. On
     * return it triggers updatePhone with operation 1.
     */
    private boolean pendingSetPhone;
    /**
     * Reset to false at each SET_PHONE tap and set true by the first search result, so the filter
     * lets only one result through per tap.
     */
    private boolean phoneQueryPending;
    /**
     * Latest playback position from onPlayProgress. LiveWallPaperUtils.isShowLiveWallPaper uses it
     * to decide whether the wallpaper action and its show event apply.
     */
    private long currentPlayTime;
    /**
     * Opened through SchemaHelper when the user picks the info choice in the private-video dialog.
     */
    public String mUserNeedKnowUrl = "https://videoapp.example/magic/runtime/?id=6344";

    // Falls back to the share panel when the wallpaper could not be set
    Action liveWallpaperAction = () -> new LiveWallPaperController(getContext(),
        new LiveWallPaperController.WallPaperActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                // A new controller is built each time the action runs, and it receives
                // currentMedia as it stands at that moment. The null check covers a failure
                // callback that arrives after the bound views are gone.
                if (DetailTitleBlock.this.reportView != null) {
                    DetailTitleBlock.this.reportView.performClick();
                }
            }
        }).startLiveWallPaperAction(currentMedia);

    /**
     * Supplies an optional header view for the share panel in i18n builds when the media carries
     * flash share info.
     */
    @Inject
    FlashShareHeadViewProcessor flashShareProcessor;
    private DetailAdaptFullScreenViewModel adaptFullScreenViewModel;
    /**
     * Decides whether the i18n post-download share dialog may appear, and keeps a count of panels
     * left unclicked. The count is reset when the user picks a platform there.
     */
    @Inject
    DownloadPopShow shareDialogManager;
    /**
     * Gate dialogs keyed by name. video_share takes the place of the whole share panel, and
     * video_publish takes the place of the recording entrances.
     */
    @Inject
    VigoUpdateHelper dialogManager;

    @Override
    public boolean enableReuseView() {
        // Returning true lets the view be reused across items, which is why resetView must restore
        // each label's default visibility.
        return true;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hjz;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType2.INSTANCE;
    }

    @Override
    protected String getBlockTag() {
        return "DetailTitleBlock";
    }

    /**
     * Sets back and share buttons to GONE when the flag is true and VISIBLE when it is false. In
     * one-draw mode the share button ends INVISIBLE either way, because that check runs last and
     * overrides the first setting. Called with DetailStyleHelper.adaptFullScreen().
     */
    private void updateBackViewVisibility(boolean isVisible) {
        int visable = 0;
        if (isVisible) {
            visable = 8;
        }
        this.backView.setVisibility(visable);
        this.reportView.setVisibility(visable);
        if (this.feedDrawState.isOneDraw()) {
            this.reportView.setVisibility(4);
        }
    }

    /**
     * Adds the leaderboard fragment and logs its show event. commitAllowingStateLoss lets the
     * transaction run even after the host has saved its state, with the fragment then lost on
     * restore.
     */
    final void showFlashRankDialog(Media media, Map eventMap, View view) {
        FlashRankDialogFragment flashRankDialogFragment = FlashRankDialogFragment.newInstance(media, eventMap);

        V3Utils.newEvent().putEventPage("video_detail").putModule("leaderboard_detail").submit("leaderboard_detail_show");
        FragmentTransaction localFragmentTransaction = getFragmentManager().beginTransaction();
        localFragmentTransaction.add(flashRankDialogFragment, "flash_rank");
        localFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing unless both a link and a phone are given. The dialog is shown before its window
     * content is set because showing runs the dialog's own setup, which would otherwise replace
     * the custom view. The prompt text is rebuilt with the masked phone on every call.
     */
    private void showEnterprisePhoneDialog(String link, String phone) {
        if (!(TextUtils.isEmpty(link) || TextUtils.isEmpty(phone))) {
            if (this.phonePromptView == null) {
                this.phonePromptView = inflateView(InflaterProvider.createInflater(this.mContext), R.layout.bue, null, false);
            }
            this.phoneTextView = (AutoRTLTextView) this.phonePromptView.findViewById(R.id.bg0);
            View setPhoneView = this.phonePromptView.findViewById(R.id.acv);
            View cancelView = this.phonePromptView.findViewById(R.id.acw);

            if (this.phoneDialog == null) {
                this.phoneDialog = new AlertDialog.Builder(this.mContext).create();
                this.phoneDialog.show();
                this.phoneDialog.getWindow().setContentView(this.phonePromptView);
            } else {
                this.phoneDialog.show();
            }
            // The joined text must contain the two delimiter characters createEnterpriseLinkSpan
            // searches for. Here they can only come from the two string resources or from the
            // phone itself.
            this.phoneTextView.setText(createEnterpriseLinkSpan(DisplayUtils.getString(R.string.cdk) + " " + maskTelephone(phone) + " " + DisplayUtils.getString(R.string.cdl)));
            phoneTextView.setMovementMethod(MentionMovementMethod.getInstance());
            setPhoneView.setOnClickListener(new TitleBlockFirstClickListener(this));
            cancelView.setOnClickListener(new TitleBlockSecondClickListener(this));
        }
    }

    /**
     * Asks for phone display (operation 1) on the current media, then closes the dialog.
     * phoneDialog must exist, which holds once showEnterprisePhoneDialog has run.
     */
    final void confirmPhoneUpdate(View v) {
        if ((this.orgEntViewModel != null) && (this.currentMedia != null)) {
            this.orgEntViewModel.updatePhone(this.currentMedia.getId(), 1);
        }
        this.phoneDialog.dismiss();
    }

    /**
     * Runs after a save finishes. It acts only when the host fragment is visible and resumed, the
     * build is i18n and the manager allows the dialog. The saved file is copied to a share path
     * derived from the video URI unless a file is already there, so repeated saves of one video
     * reuse the first copy.
     */
    private void showI18nShareDialog(String path, Media media) {
        if (this.hostFragment != null) {
            if (this.hostFragment.getUserVisibleHint() && this.hostFragment.isResumed()) {
                if (!(!AppConfig2.IS_I18N || !this.shareDialogManager.isShowShareDialog())) {
                    VideoModel vm = media.getVideoModel();
                    if ((vm != null) && (!TextUtils.isEmpty(vm.getUri()))) {
                        String desPath = DownloadFileUtils.getI18nShareSaveFilePath(vm.getUri());
                        if (!StorageFileUtils.checkFileExists(desPath)) {
                            StorageFileUtils.fileChannelCopy(path, desPath);
                        }
                    }
                    // Picking a platform resets the manager's unclicked count, then logs the pick
                    // with position bottom_tab.
                    this.shareDialogFactory.build(getActivity(), new ShareableMedia(media, "VIDEO_SHARE_ABLE")).setRequestId(getString("request_id")).setSource(getString("source")).setEnterFrom(getString("enter_from")).setShareScene("VIDEO_SHARE_ABLE").setShareDialogEventListener((IShareItem iShareItem) -> {
                        DetailTitleBlock.this.shareDialogManager.resetNotClickShareTimes();
                        reportShareToPlatform(iShareItem);
                    }).setTitle(DisplayUtils.getString(R.string.khw)).show();
                    submitShareShowEvent(media);
                }
            }
        }
    }

    /**
     * Shared by reportHeadlineShow and reportHeadlineClick. Nothing is logged when no Media is
     * bound or the position is empty. enter_from is sent both as enter_from and as source,
     * order_type separates own videos from others, and activity_id is -1 when the media has no
     * activity. The author must be non-null.
     */
    private void submitHitHeadlineEvent(String belongTo, V3Utils.TYPE mtype, String submitText, boolean itsMine) {
        Media media = getData(Media.class);
        if ((media != null) && (!StringUtils.isEmpty(belongTo))) {
            String enterFrom = getString("enter_from");
            V3Utils.newEvent(mtype, V3Utils.BELONG.BUSINESS, "video_detail")
                .putModule("share")
                .put("position", belongTo)
                .put("enter_from", enterFrom)
                .put("source", enterFrom)
                .put("video_id", media.getId())
                .put("user_id", media.getAuthor().getId())
                .put("order_type", itsMine ? "for_myself" : "for_other")
                .put("activity_id", media.getActivity() != null ? (Object) media.getActivity().getActivityId() : (Object) -1)
                .submit(submitText);
        }
    }

    /**
     * Does nothing before the view model is set. Results come back through getPinResult and
     * getUnPinResult and their error streams.
     */
    private void pinOrUnpinMedia(boolean isPin, long mixId) {
        if (!(this.detailFragmentViewModel == null)) {
            if (isPin) {
                this.detailFragmentViewModel.pin(mixId);
            } else {
                this.detailFragmentViewModel.unpin(mixId);
            }
        }
    }

    /**
     * Clears the recording inputs so that one entrance's sticker, template or music does not carry
     * into the next.
     */
    private void resetShootingState() {
        this.stickerId = null;
        this.mvTemplateId = null;
        this.currentMusic = null;
    }

    @Override
    protected void onBlockDestroy() {
        super.onBlockDestroy();
        // Stops running float animations so their end callbacks do not touch titleLayout after the
        // block is destroyed.
        this.cancelViewAnimators();
    }

    private void refreshRecommendLabel() {
        // i18n builds show the follow-status tag in this slot; other builds show the recommend
        // reason.
        if (AppConfig2.IS_I18N) {
            this.bindFollowStatusTag();
        } else {
            this.bindMediaRecommendReason();
        }
    }

    private long getCurrentFeedItemId() {
        FeedItem feedItem = getData(FeedItem.class);
        // Returns 0 when no feed item or inner item is bound. It is used to match bottom-bar
        // events to this page.
        return ((feedItem == null) || (feedItem.item == null)) ? 0L : feedItem.item.getId();
    }

    private String getEnterType() {
        // Reported as action_type in friend-relation events: draw when the draw view model says
        // so, otherwise click.
        return (this.detailDrawViewModel != null && this.detailDrawViewModel.isDraw()) ? "draw" : "click";
    }

    private void showWallpaperEntranceEvent() {
        // Logs the wallpaper entrance show event only when the current media is eligible at the
        // current play time. onShareClick calls it after opening the panel.
        if (LiveWallPaperUtils.isShowLiveWallPaper(this.currentMedia, this.currentPlayTime)) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_detail").submit("dynamic_wallpaper_entrance_show");
        }
    }

    private boolean isLocalTestChannel() {
        AppContext appContext = GraphProvider.combinationGraph().appContext();
        // True only for the local_test channel. It gates the DATA_COPYER action, which writes the
        // feed item JSON to a file.
        return (appContext != null && "local_test".equals(appContext.getChannel()));
    }

    private void cancelViewAnimators() {
        // Cancels each animator that showMarketActivityFloat has started; null entries are
        // skipped.
        Iterator iterator = this.viewAnimators.iterator();

        while (iterator.hasNext()) {
            ViewPropertyAnimator viewPropertyAnimator = (ViewPropertyAnimator) iterator.next();

            if (viewPropertyAnimator != null) {
                viewPropertyAnimator.cancel();
            }
        }
    }

    private void adjustTitleForOneDraw() {
        // In one-draw mode the title bar is 44dp tall and the block's root view is INVISIBLE, so
        // it keeps its layout space while drawing nothing.
        if (this.feedDrawState.isOneDraw()) {
            this.titleLayout.getLayoutParams().height = DisplayUtils.dp2Px(44);
            this.mView.setVisibility(4);
        }
    }

    @OnClick({2131493651})
    public void onCloseClick() {
        // Emits a CLICK finish action first. The primary page's finish subscription turns it into
        // a close report with the author-video counters. Then the activity's back handling runs.
        this.finishAction.onFinish(IFinishAction.ActionType.CLICK);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void observeBottomCommentEvents() {
        // The comment-bar view model is activity-scoped and shared by all pages, and each event
        // carries a feed item id. A page reacts only when its visible-hint flag is set and the id
        // equals its own item id. For example, an event with id 42 reaches every page, but only
        // the page showing item 42 opens its panel or closes. The observers follow the fragment
        // lifecycle.
        DetailBottomCommentEventViewModel viewModel = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);

        viewModel.getTopMoreEvent().observe(getFragment(), (Long v) -> {
            if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")
                && (v != null) && (v == getCurrentFeedItemId())) {
                this.onShareClick();
            }
        });

        viewModel.getTopBackEvent().observe(getFragment(), (Long v) -> {
            if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")
                && (v != null) && (v == this.getCurrentFeedItemId())) {
                this.onCloseClick();
            }
        });
    }

    private void bindFollowStatusTag() {
        // i18n label. Without a follow-status tag, only the recommend row is hidden. With one, the
        // row shows the tag text, and tips and publish time, which share the slot, are hidden.
        Media media = getData(Media.class);

        if ((media == null) || TextUtils.isEmpty(media.getFollowStatusTag())) {
            this.mRecommendLayout.setVisibility(8);
            return;
        }

        this.mTipsLayout.setVisibility(8);
        this.publishTimeTv.setVisibility(8);
        this.mRecommendLayout.setVisibility(0);
        this.mRecommendIconIV.setImageResource(R.drawable.cl7);
        this.mRecommendTv.setText(media.getFollowStatusTag());
    }

    private boolean checkPlayDisabled() {
        // A missing flag counts as playback allowed. When the flag is true, the accompanying tips
        // text is toasted and true is returned so onShareClick stops.
        Boolean disable = getData("disable_play_media", Boolean.class);
        String text = getData("disable_play_media_tips", String.class);

        if ((disable != null) && disable) {
            IESUIUtils.displayToast(getContext(), text);
            return true;
        } else {
            return false;
        }
    }

    private void onPromotionClick() {
        // Logs a top_tab headline click that marks whether the current user is the author. It then
        // publishes the media id under event_promotion_click for whichever block handles it.
        Media media = getData(Media.class);
        if (media != null) {
            reportHeadlineClick("top_tab", (userCenter != null) && (media.getAuthor() != null) && (userCenter.currentUserId() == media.getAuthor().getId()));
            putData("event_promotion_click", media.getId());
        }
    }

    private void bindNativeAdLabel() {
        // The draw label type picks the colour: 1 uses one colour, while 0 and any unknown value
        // use the other, and 2 hides the label. showLabel then decides the text, style and timing.
        if (this.nativeAd == null) {
            this.mTipsView.setVisibility(8);
        } else {
            switch (nativeAd.getDrawLabelType()) {
                case 0:
                    this.showLabel(R.color.apk);
                    break;
                case 1:
                    this.showLabel(R.color.akl);
                    break;
                case 2:
                    this.mTipsView.setVisibility(8);
                    break;
                default:
                    this.showLabel(R.color.apk);
            }
        }
    }

    @Override
    protected void onReturnFromSetPhone() {
        // Setting the operate type to -1 before freshEnterprise keeps the enterprise observer from
        // toasting on the refresh alone, since that observer toasts only for 0 or 1. If the user
        // had gone to add a missing phone, updatePhone with 1 then asks for it to be shown. Both
        // flags are cleared so a later return does nothing.
        super.onReturnFromSetPhone();
        if ((this.orgEntViewModel != null) && (this.currentMedia != null) && (this.isGoToSetPhone)) {
            this.orgEntViewModel.getOperateType().setValue(-1);
            this.orgEntViewModel.freshEnterprise(this.currentMedia.getId());
            if (this.pendingSetPhone) {
                this.orgEntViewModel.updatePhone(this.currentMedia.getId(), 1);
            }
            this.isGoToSetPhone = false;
            this.pendingSetPhone = false;
        }
    }

    @Override
    protected void onDestroyView() {
        // Unregisters from playback progress and clears the marquee's click listener when the
        // CoreSettingKeys option's getDetailTitleText flag is on. It also removes a pending
        // delayed ad-label show so that show cannot run against the torn-down view.
        super.onDestroyView();
        this.playerService.removeOnPlayProgressListener(this);
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getDetailTitleText()) {
            if (karaokeMusicInfo != null) {
                karaokeMusicInfo.setOnClickListener(null);
            }
        }
        if (this.getHandler() != null) {
            this.getHandler().removeCallbacks(this.showTipsRunnable);
        }
    }

    @OnClick({2131497367})
    public void onTipsClick() {
        // Effective condition: a bound, non-ad media whose id is above 2. It logs the invite event
        // and opens the media's tips URL. The clickable span built in bindCreateTimeTag also
        // reaches this method.
        Media media = this.getData(Media.class);

        if (((media == null) || !media.isNativeAd()) && (media != null) && (media.getId() > 2L)) {
            EventLogger.onEvent(mContext, "invite_friend", "video_hlbutton");
            if (media != null) {
                SchemaHelper.openScheme(this.getActivity(), media.getTipsUrl(), null);
            }
        }
    }

    @Override
    public void resetView() {
        // Default state before a reused view binds the next item. Most labels are GONE, the
        // karaoke row and tips layout are INVISIBLE so they keep their space, and the bury button
        // is VISIBLE until doOnViewCreated or the Media subscriber hides it.
        this.marketActivityImageView.setVisibility(8);
        this.mRecommendLayout.setVisibility(8);
        this.mBury.setVisibility(0);
        this.karakeMusicInfoContainer.setVisibility(4);
        this.mTipsLayout.setVisibility(4);
        this.mTipsView.setVisibility(8);
        this.publishTimeTv.setVisibility(8);
        this.mFriendActionView.setVisibility(8);
        this.followVideoTagTv.setVisibility(8);
        this.mPromoterExposeView.setVisibility(8);
        this.topFansLayout.setVisibility(8);
    }

    private void bindCreateTimeTag() {
        // Shows publishTimeTv and hides the other labels in that slot. The Media subscriber calls
        // it only when createTimeTag is non-empty, and only with non-null media.
        Media media = this.getData(Media.class);
        this.mTipsView.setVisibility(8);
        this.marketActivityImageView.setVisibility(8);
        this.mFireIcon.setVisibility(8);
        this.mTipsLayout.setVisibility(8);
        this.mPromoterExposeView.setVisibility(8);
        this.publishTimeTv.setVisibility(0);
        // Without tips only the time tag is shown. With tips, both are formatted into one string
        // and the first tips.length() characters become clickable, which assumes the format puts
        // the tips first. For example, a 6-character tips text makes characters 0 to 5 call
        // onTipsClick.
        if (TextUtils.isEmpty(media.getTips())) {
            this.publishTimeTv.setText(media.getCreateTimeTag());
        } else {
            ClickableSpan clickableSpan = new ClickableSpan() {
                public void onClick(View widget) {
                    DetailTitleBlock.this.onTipsClick();
                }

                public void updateDrawState(TextPaint ds) {
                    // Removes the underline so the tips read as plain text.
                    ds.setUnderlineText(false);
                }
            };
            SpannableString spannableString = new SpannableString(DisplayUtils.getString(
                R.string.jae, new Object[]{media.getTips(), media.getCreateTimeTag()}));

            spannableString.setSpan(clickableSpan, 0, media.getTips().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.publishTimeTv.setText(spannableString);
            // A movement method is required for the ClickableSpan to receive taps.
            this.publishTimeTv.setMovementMethod(MentionMovementMethod.getInstance());
        }
    }

    private void bindFollowTabVideoTag() {
        // Runs after most other binders in the Media subscriber. A non-null follow-tab tag
        // therefore overrides the friend action, karaoke, recommend, tips and time labels. With no
        // tag, only the tag view is hidden.
        Media media = getData(Media.class);

        if ((media == null) || (media.getFollowTabVideoTag() == null)) {
            this.followVideoTagTv.setVisibility(8);
            return;
        }
        this.mFriendActionView.setVisibility(8);
        this.karakeMusicInfoContainer.setVisibility(8);
        this.mRecommendLayout.setVisibility(8);
        this.mTipsLayout.setVisibility(8);
        this.publishTimeTv.setVisibility(8);
        this.followVideoTagTv.setVisibility(0);
        this.followVideoTagTv.setText(media.getFollowTabVideoTag().getMessage());
    }

    private boolean hasFriendActions() {
        // A non-primary page clears friendActionShown, so coming back to this page fills the view
        // again and logs friend_relation_show again.
        if (!this.getBoolean("FRAGMENT_PRIMARY")) {
            this.friendActionShown = false;
            return false;
        } else {
            Media media = this.getData(Media.class);

            // True only for media that has a friend action list, no follow-tab tag, non-empty tips
            // and at least one action.
            if (media != null && media.getFriendActionList() != null
                && media.getFollowTabVideoTag() == null) {
                FriendActionList friendActions = media.getFriendActionList();
                return !(TextUtils.isEmpty(friendActions.getTips())
                    || (friendActions.getFriendActions() == null)
                    || friendActions.getFriendActions().isEmpty());
            } else {
                return false;
            }
        }
    }

    private void openAtFriendPage() {
        // Guests get a login prompt instead. Logged-in users open the at-friend route with the
        // media's mix id, feed key and event page, using a request code. A bound Media is
        // required.
        if (!userCenter.isLogin()) {
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(16)
                .promptMsg(DisplayUtils.getString(R.string.js6))
                .build();

            GraphProvider.combinationGraph().provideILogin()
                .login(getActivity(), null, loginInfo);
        } else {
            Media media = this.getData(Media.class);
            SmartRouter.buildRoute(this.mContext, "//at_friend").
                withParam("key_at_type", 2).
                withParam("extra_at_chat_from_tab", "top_tab").
                withParam("extra_at_chat_media_id", media.getMixId()).
                withParam("extra_at_chat_feed_key", (Parcelable) getData(FeedDataKey.class)).
                withParam("enter_from", this.getString("event_page")).
                withParam("source", "comment").
                open(4369);
        }
    }

    private void bindAdChoice() {
        // Hides the container first. Symphony type 1 shows an ad-choice view only when VAST info
        // exists and is not a wrapper. Type 2 with SDK info publishes the container under
        // pre_register_ad_choice for whoever fills it. Any other type leaves the container hidden.
        this.adChoiceContainer.setVisibility(8);
        SSAd sSAd = AdHelper.fromFeed(this.getData(FeedItem.class));
        if (sSAd != null) {
            switch (sSAd.getSymphonyType()) {
                case 1:
                    if ((sSAd.getVastInfo() != null) && (!sSAd.getVastInfo().isWrapper())) {
                        this.showAdChoice(sSAd);
                    }
                    break;
                case 2:
                    if (sSAd.getSdkAdInfo() != null) {
                        this.putData("pre_register_ad_choice", this.adChoiceContainer);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({2131493457})
    public void onBuryClick() {
        // Requires a network connection and a media id above 2. The bury is reported as guest or
        // logged-in before the view model is asked to bury. The checked state is set later by the
        // bury result observer, not here.
        if (!com.ss.android.common.util.NetworkUtils.isNetworkAvailable(this.mContext)) {
            IESUIUtils.displayToast(this.getActivity(), DisplayUtils.getString(R.string.k0t));
        } else {
            Media media = this.getData(Media.class);
            if ((media != null) && media.getId() > 2L) {
                if (!this.userCenter.isLogin()) {
                    this.videoActionMocService.mocBury(BaseGuestMocService.UserStatus.GUEST, this);
                } else {
                    this.videoActionMocService.mocBury(BaseGuestMocService.UserStatus.LOGIN, this);
                }

                this.detailFragmentViewModel.bury(this);
            }
        }
    }

    private void showFriendActionView() {
        // Called from the Media subscriber and on each primary change. When friend actions exist,
        // it hides the labels in the same slot. It fills the view and logs only on the first show
        // since the page last lost primary.
        if (!this.hasFriendActions()) {
            this.mFriendActionView.setVisibility(8);
        } else {
            this.mRecommendLayout.setVisibility(8);
            this.mTipsLayout.setVisibility(8);
            this.karakeMusicInfoContainer.setVisibility(8);
            this.publishTimeTv.setVisibility(8);
            if (!this.friendActionShown) {
                this.friendActionShown = true;
                this.mFriendActionView.setVisibility(0);
                Media media = this.getData(Media.class);
                FriendActionList actionList = media.getFriendActionList();
                // show_cnt is capped at 3 in both events: 5 actions report 3, and 2 actions report
                // 2.
                final int messages = actionList.getFriendActions().size();

                Bundle argv = new Bundle();
                argv.putString("enter_from", "video_detail");
                argv.putLong("video_id", media.getId());
                argv.putLong("user_id", media.getAuthor() != null ? media.getAuthor().getId() : -1);
                argv.putInt("message_num", messages);

                this.mFriendActionView.setData(actionList, argv);

                // Tapping opens the friend action detail with request 1056, which onActivityResult
                // answers by notifying DETAIL_COMMENT_LIST_SHOW.
                this.mFriendActionView.setActionViewClickListener(() -> {
                    Intent intent = new Intent(this.getActivity(), FriendActionDetailActivity.class);
                    startActivityForResult(intent, 1056);
                    V3Utils.newEvent()
                        .put("event_page", "video_detail")
                        .putEnterFrom(this.getString("enter_from"))
                        .putif(media.getAuthor() != null, (EventBuilder eventBuilder) -> {
                            eventBuilder.putUserId(media.getAuthor().getId());
                        })
                        .putActionType(this.getEnterType())
                        .putVideoId(media.getId())
                        .put("show_cnt", messages > 3 ? 3 : messages)
                        .put("show_type", FriendActionEvents.Companion.getActionTypeForEvent(actionList.getFriendsActionType()))
                        .submit("friend_relation_click");
                });
                V3Utils.newEvent()
                    .put("event_page", "video_detail")
                    .putEnterFrom(this.getString("enter_from"))
                    .putif(media.getAuthor() != null, (EventBuilder eventBuilder) -> {
                        eventBuilder.putUserId(media.getAuthor().getId());
                    })
                    .putActionType(this.getEnterType())
                    .putVideoId(media.getId())
                    .put("show_cnt", messages > 3 ? 3 : messages)
                    .put("show_type", FriendActionEvents.Companion.getActionTypeForEvent(actionList.getFriendsActionType()))
                    .submit("friend_relation_show");
            }
        }
    }

    private void bindMediaRecommendReason() {
        // Non-i18n label. With no reason text the row is hidden. With a reason, tips and publish
        // time are hidden first whatever the type. Then type 1 and type 2 each show the text with
        // their own icon, and any other type hides the row.
        Media media = this.getData(Media.class);
        if ((media == null) || (media.getMediaRecommendReason() == null)
            || TextUtils.isEmpty(media.getMediaRecommendReason().getReason())) {
            this.mRecommendLayout.setVisibility(8);
        } else {
            this.mTipsLayout.setVisibility(8);
            this.publishTimeTv.setVisibility(8);
            MediaRecommendReason reason = media.getMediaRecommendReason();
            if (reason.getType() == 1) {
                if (!TextUtils.isEmpty(reason.getReason())) {
                    this.mRecommendLayout.setVisibility(0);
                    this.mRecommendIconIV.setImageResource(R.drawable.cl4);
                    this.mRecommendTv.setText(reason.getReason());
                }
            } else if (reason.getType() == 2) {
                if (!TextUtils.isEmpty(reason.getReason())) {
                    this.mRecommendLayout.setVisibility(0);
                    this.mRecommendIconIV.setImageResource(R.drawable.cl7);
                    this.mRecommendTv.setText(reason.getReason());
                }
            } else {
                this.mRecommendLayout.setVisibility(8);
            }
        }
    }

    private void showCooperationPopup() {
        // Logs the cooperation click, then shows the duet chooser at the bottom unless it is
        // already showing. currentMedia must be set. The popup exists only if currentMedia was set
        // when doOnViewCreated built it.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
            .putModule("share")
            .putEnterFrom(this.getString("enter_from"))
            .put("is_login", this.userCenter.isLogin() ? "1" : "0")
            .putVideoId(this.currentMedia.getId())
            .put("position", "top_tab")
            .putif(this.currentMedia.getMusic() != null, (EventBuilder eventBuilder) -> {
                eventBuilder.put("music", this.currentMedia.getMusic().getMusicName());
                eventBuilder.put("music_id", this.currentMedia.getMusic().getId());
            })
            .put("user_id", String.valueOf(this.currentMedia.author().getId()))
            .submit("video_detail_cooperation_click");

        if ((this.duetPopupWindow != null) && !this.duetPopupWindow.isShowing()) {
            this.duetPopupWindow.showAtLocation(this.getView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void dislikeAndDeleteItem() {
        // Removes the disliked item by mix id from the activity's raw feed list. If the page's own
        // key is a different object, the feed listener may intercept with the cover scale, and the
        // item is also removed from the page's list. The keys are compared by reference, not
        // equals.
        String mixId = this.getData(Media.class).getMixId();
        FeedDataKey currentFeedDataKey = this.getData(FeedDataKey.class);
        FeedDataKey additionFeedDataKey = getViewModelActivity(DetailListViewModel.class)
            .rawFeedDataKey();

        this.feedListManager.deleteItem(additionFeedDataKey, mixId);

        if (additionFeedDataKey != currentFeedDataKey) {
            FeedListener feedListener = this.feedListManager.getFeedSpanService();

            if (feedListener != null) {
                feedListener.interceptDislike(
                    this.feedListManager,
                    additionFeedDataKey,
                    mixId,
                    this.getData(Media.class).getNormalCoverScale()
                );
            }

            this.feedListManager.deleteItem(currentFeedDataKey, this.getData(Media.class).getMixId());
        }

        IESUIUtils.displayToast(this.mContext, R.string.j79);

        // For fake-draw ads the page finishes after the configured delay, read in milliseconds.
        // The timer is registered so it is disposed with the block, and its errors are ignored.
        if (AdHelper.isFakeDrawFixed(this.getData(FeedItem.class))) {
            Observable<Long> observable = Observable.timer(
                SettingKeys2.FAKE_DRAW_FINISH_DELAY.getValue().intValue(),
                TimeUnit.MILLISECONDS);

            this.register(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long val) -> this.finish(), IgnoreErrorConsumer9.INSTANCE));
        }
    }

    @OnClick({2131497802})
    public void onKSongMusicClick() {
        // Requires a bound Media. The music id falls back to the numeric id when mid is empty, and
        // a status of 0 only shows a toast.
        Media media = getData(Media.class);
        Music music = media.getKaraokeSong();
        if (music != null) {
            String musicId = TextUtils.isEmpty(music.getMid()) ? String.valueOf(music.getId()) : music.getMid();
            if (music.getStatus() == 0) {
                IESUIUtils.displayToast(getContext(), getContext().getString(R.string.jyz));
            } else {
                // karaoke_type is part when the video has a long URI with a positive long
                // duration, otherwise empty. The same value is logged and passed to the karaoke
                // page.
                String karaokeType = (media.getVideoModel() != null && !TextUtils.isEmpty(media.getVideoModel().getLongUri()) && media.getVideoModel().getLongDuration() > 0) ? "part" : "";
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
                    .putModule("top")
                    .putSource(getString("source"))
                    .putEnterFrom(getString("enter_from"))
                    .putif(media.getAuthor() != null, eventBuilder -> eventBuilder.putUserId(media.getAuthor().getId()))
                    .put("music_id", musicId)
                    .put("music", music.getMusicName())
                    .put("video_id", media.getId())
                    .put("karaoke_type", karaokeType)
                    .submit("karaoke_video_top_click");

                HashTagUnionActivity.startKaraoke(mContext, music, media.getId(), "video_detail", getString("enter_from"), "top", karaokeType);
            }
        }
    }

    private void bindLeaderboardView() {
        // i18n only. It needs the author's flash area rank, the experiment switched on and both
        // views present. It then fills the icon and title in the custom font and dims the
        // background. Because it runs last in the Media subscriber, showing the rank row overrides
        // every other label.
        if (AppConfig2.IS_I18N) {
            Media media = getData(Media.class);
            User author = media.getAuthor();
            HSImageView hsImageView = (HSImageView) mView.findViewById(R.id.aog);
            TextView tipsTitleView = (TextView) mView.findViewById(R.id.b70);
            if (media != null && author != null && author.getFlashAreaRank() != null && ExperimentConfigs.getFlashTopAreaRankShow(true) && hsImageView != null && tipsTitleView != null) {
                applyBigNoodleFont(tipsTitleView);
                FrescoImages.load(author.getFlashAreaRank().getIcon()).into(hsImageView);
                tipsTitleView.setText(author.getFlashAreaRank().getTitle());
                Drawable drawable = topFansLayout.getBackground();
                // Drawable alpha runs from 0 to 255, so 32 is about 12.5 percent opacity. The
                // drawable is set back through whichever setter the device's API level offers.
                drawable.setAlpha(32);
                if (Build.VERSION.SDK_INT >= 16) {
                    topFansLayout.setBackground(drawable);
                } else {
                    topFansLayout.setBackgroundDrawable(drawable);
                }

                if (media != null && media.getAuthor() != null && media.getAuthor().getId() != 0) {
                    // Refreshes the cached author only when an entry for that id already exists.
                    if (userCenter.getCacheUser(media.getAuthor().getId()) != null) {
                        userCenter.cache(media.getAuthor());
                    }

                    // Event parameters passed to the rank dialog through the click listener. Ids
                    // are sent as strings.
                    final Map eventMap = new HashMap<String, String>();
                    eventMap.put("enter_from", getString("enter_from"));
                    eventMap.put("event_page", "video_detail");
                    eventMap.put("event_module", "leaderboard_detail");
                    eventMap.put("source", "video");
                    eventMap.put("user_id", String.valueOf(media.getAuthor().getId()));
                    eventMap.put("video_id", String.valueOf(media.getId()));

                    topFansLayout.setOnClickListener(new TitleBlockClickListener(this, media, eventMap));

                    // Logs leaderboard_show whenever the FRAGMENT_PRIMARY stream reports true for
                    // this page.
                    getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(isPrimary -> {
                        if (isPrimary) {
                            V3Utils.newEvent().putEventPage("video_detail").submit("leaderboard_show");
                        }
                    });

                    mFriendActionView.setVisibility(View.GONE);
                    this.karakeMusicInfoContainer.setVisibility(View.GONE);
                    mRecommendLayout.setVisibility(View.GONE);
                    mTipsLayout.setVisibility(View.GONE);
                    publishTimeTv.setVisibility(View.GONE);
                    followVideoTagTv.setVisibility(View.GONE);
                    mPromoterExposeView.setVisibility(View.GONE);
                    topFansLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected void doOnViewCreated() {
        // Must run first, because every later step touches bound views.
        ButterKnife.bind(this, this.mView);
        this.imShareAdapter = this.imService.provideIMShareAdapter();
        this.hostFragment = this.getFragment();
        // From API 19 the placeholder is sized to the status bar height so the title sits below
        // the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this.getContext());
            View statusBarPlaceHolder = this.getView().findViewById(R.id.etv);
            ViewGroup.LayoutParams layoutParams = statusBarPlaceHolder.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarPlaceHolder.setLayoutParams(layoutParams);
        }

        this.adaptFullScreenViewModel = ViewModelProviders.of(getActivity())
            .get(DetailAdaptFullScreenViewModel.class);

        this.updateBackViewVisibility(DetailStyleHelper.adaptFullScreen());

        this.observeBottomCommentEvents();
        this.adjustTitleForOneDraw();
        // View models are fetched before any observer below is added. detailListViewModel and
        // detailDrawViewModel are activity-scoped; the others belong to the fragment.
        this.detailFragmentViewModel = getViewModel(DetailFragmentViewModel.class);
        this.detailListViewModel = getViewModelActivity(DetailListViewModel.class);
        this.shareToCopyLinkViewModel = getViewModel(ShareToCopyLinkViewModel.class);
        this.shareRequestViewModel = getViewModel(ShareRequestViewModel.class);
        this.detailDrawViewModel = getViewModelActivity(DetailDrawViewModel.class);
        this.orgEntViewModel = getViewModel(DetailOrgEntViewModel.class);

        // A support-bury argument of 0 hides bury outright; otherwise the ENABLE_BURY setting
        // decides.
        if (this.getInt("extra_key_support_bury") == 0) {
            this.mBury.setVisibility(8);
        } else {
            this.mBury.setVisibility(SettingKeys2.ENABLE_BURY.getValue() ? 0 : 8);
        }

        this.supportDislike = this.getBoolean("extra_key_support_dislike");
        // i18n builds restyle the tips pill: wrap-content width, 28dp height, 11/6/12/6dp padding,
        // and a vertically centred fire icon with a 4dp right margin and 1dp top and bottom
        // margins.
        if (AppConfig2.IS_I18N) {
            this.mTipsLayout.setPadding(DisplayUtils.dp2Px(11.0F), DisplayUtils.dp2Px(6.0F),
                DisplayUtils.dp2Px(12.0F), DisplayUtils.dp2Px(6.0F));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.mTipsLayout.getLayoutParams();
            params.width = -2;
            params.height = DisplayUtils.dp2Px(28.0F);
            this.mTipsLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, -2);
            iconParams.rightMargin = DisplayUtils.dp2Px(4.0F);
            iconParams.topMargin = DisplayUtils.dp2Px(1.0F);
            iconParams.bottomMargin = iconParams.topMargin;
            iconParams.addRule(15);
            this.mFireIcon.setLayoutParams(iconParams);
            this.mFireIcon.setImageResource(R.drawable.cvh);
            this.mTipsView.setTextColor(DisplayUtils.getColor(R.color.b9j));
        }

        this.refreshRecommendLabel();
        this.mTipsView
            .setShadowLayer(3.0F, 0, 1, DisplayUtils.getColor(R.color.aor));

        // FRAGMENT_PRIMARY tells whether this page is on screen. Becoming primary syncs the bury
        // check, logs the follow-tab label, subscribes to finish events and re-binds a timed ad
        // label. Losing primary drops the finish subscription and hides a timed ad label, so its
        // delay starts over next time. Errors are ignored.
        this.getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class)
            .subscribe((Boolean isPrimary) -> {
                Media mediaData = DetailTitleBlock.this.getData(Media.class);

                if (this.mPromoterExposeView != null) {
                    this.mPromoterExposeView.setFragmentPrimary(isPrimary);
                }

                if (isPrimary && mediaData != null) {
                    this.mBury.setChecked(mediaData.getUserBury() != 0);
                    this.bindFollowTabLabel(mediaData);
                }

                if (isPrimary) {
                    DetailTitleBlock.this.finishSubscription =
                        DetailTitleBlock.this.finishAction
                            .observeFinish()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((IFinishAction.ActionType type) -> {
                                // The author-video counters are put into block data before the
                                // close is reported with the finish type's name.
                                DetailTitleBlock.this.putData("current_author_videos_consume", DetailTitleBlock.this.detailNavigator.getCurrentAuthorHasSlideNum());
                                DetailTitleBlock.this.putData("current_author_videos_position", DetailTitleBlock.this.detailNavigator.getCurrentAuthorVideoPosition());
                                DetailTitleBlock.this.putData("current_author_videos_all", DetailTitleBlock.this.detailNavigator.getCurrentAuthorVideoNum());
                                DetailTitleBlock.this.reportVideoClose(type.getName());
                            }, IgnoreErrorConsumer1.INSTANCE);

                    if ((mediaData != null)
                        && mediaData.isNativeAd()
                        && (mediaData.getNativeAdInfo() != null)
                        && (mediaData.getNativeAdInfo().getLabelShowTime() > 0)) {
                        DetailTitleBlock.this.bindNativeAdLabel();
                    }
                } else {
                    if (!(DetailTitleBlock.this.finishSubscription == null)
                        && !DetailTitleBlock.this.finishSubscription.isDisposed()) {
                        DetailTitleBlock.this.finishSubscription.dispose();
                    }
                    if ((mediaData != null)
                        && mediaData.isNativeAd()
                        && (mediaData.getNativeAdInfo() != null)
                        && (mediaData.getNativeAdInfo().getLabelShowTime() > 0)) {
                        DetailTitleBlock.this.mTipsView.setVisibility(8);
                    }
                }
            }, IgnoreErrorConsumer5.INSTANCE);


        // Media subscriber. It first picks one label in priority order: native ad, then market
        // activity, then tips (non-karaoke with no create time), then create time, or none.
        // Karaoke, promotion ads and the later binders are applied afterwards, and each can hide
        // what came before.
        getObservableNotNull(Media.class)
            .subscribe((Media media) -> {
                this.currentMedia = media;
                this.mBury.setChecked(media.getUserBury() != 0);
                if (media.isNativeAd()) {
                    this.nativeAd = media.getNativeAdInfo();
                    this.bindNativeAdLabel();
                    this.mTipsLayout.setVisibility(View.VISIBLE);
                    this.mFireIcon.setVisibility(8);
                    this.marketActivityImageView.setVisibility(8);
                    this.mPromoterExposeView.setVisibility(8);
                    this.publishTimeTv.setVisibility(8);
                    this.followVideoTagTv.setVisibility(8);
                    // Fake native ads hide the bury button for this binding.
                    if (media.isFakeNativeAd()) {
                        this.mBury.setVisibility(8);
                    }
                } else if (media.getMarketActivityType() > 0) {
                    this.mFireIcon.setVisibility(8);
                    this.mTipsView.setVisibility(8);
                    this.mTipsLayout.setVisibility(8);
                    this.mPromoterExposeView.setVisibility(8);
                    this.publishTimeTv.setVisibility(8);
                    this.marketActivityImageView.setVisibility(View.VISIBLE);
                    this.updateMarketActivityImage(media.getMarketActivityType());
                } else if (!StringUtils.isEmpty(media.getTips()) && media.karaoke != 1 && TextUtils.isEmpty(media.createTimeTag)) {
                    this.mTipsView.setVisibility(View.VISIBLE);
                    this.mTipsView.setText(media.getTips());
                    this.mFireIcon.setVisibility(View.VISIBLE);
                    this.mPromoterExposeView.setVisibility(8);
                    this.mTipsLayout.setVisibility(View.VISIBLE);
                    this.marketActivityImageView.setVisibility(8);
                    this.publishTimeTv.setVisibility(8);
                } else if (!TextUtils.isEmpty(media.createTimeTag)) {
                    this.bindCreateTimeTag();
                } else {
                    this.mFireIcon.setVisibility(8);
                    this.mTipsView.setVisibility(8);
                    this.mPromoterExposeView.setVisibility(8);
                    this.mTipsLayout.setVisibility(8);
                    this.publishTimeTv.setVisibility(8);
                    this.marketActivityImageView.setVisibility(8);
                    this.publishTimeTv.setVisibility(8);
                }

                this.isPinned = (media != null) && media.isPin();

                // Karaoke media show the marquee row, where -1 repeats without limit, in place of
                // the recommend label.
                if (media.karaoke == 1) {
                    this.karakeMusicInfoContainer.setVisibility(View.VISIBLE);
                    this.karaokeMusicInfo.setText(this.mContext.getString(R.string.jld));
                    this.karaokeMusicInfo.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    this.karaokeMusicInfo.setMarqueeRepeatLimit(-1);
                    this.mRecommendLayout.setVisibility(8);
                } else {
                    this.karakeMusicInfoContainer.setVisibility(8);
                    this.refreshRecommendLabel();
                }

                this.currentMusic = media.getMusic();

                // Promotion ads with promoter info replace every label set above with the promoter
                // view.
                if (media.isPromotionMediaAd() && media.getPromoterInfo() != null) {
                    this.mPromoterExposeView.setVisibility(View.VISIBLE);
                    this.mFireIcon.setVisibility(8);
                    this.mTipsView.setVisibility(8);
                    this.mTipsLayout.setVisibility(8);
                    this.mPromoterExposeView.setData(media.getPromoterInfo());
                    this.publishTimeTv.setVisibility(8);
                    this.karakeMusicInfoContainer.setVisibility(8);
                    this.mRecommendLayout.setVisibility(8);
                    this.marketActivityImageView.setVisibility(8);
                }
                // Order matters: each later binder can hide labels set by earlier ones, so the
                // leaderboard wins over the follow tag, which wins over friend actions.
                DetailTitleBlock.this.bindAdChoice();
                this.showFriendActionView();
                this.bindFollowTabVideoTag();
                this.bindLeaderboardView();
            }, IgnoreErrorConsumer6.INSTANCE);

        // These observers use observeForever, so they are not tied to a lifecycle owner and
        // receive results even when the page is not resumed.
        this.detailFragmentViewModel.getDislikeResult().observeForever((DislikeResult result) -> {
            if (result != null) {
                this.dislikeAndDeleteItem();
            }
        });

        this.detailFragmentViewModel.getAdDislikeResult().observeForever((DislikeResult result) -> {
            // Only types 4, 5 and 6 remove the item. 4 and 5 are the types dislikeMediaOrAd sends
            // for native and promotion ads.
            if ((result != null) && ((result.getType() == 4) || (result.getType() == 5) || (result.getType() == 6))) {
                this.dislikeAndDeleteItem();
            }
        });

        this.detailFragmentViewModel.getBuryResult().observeForever((DetailAction result) -> {
            Media mediaData = this.getData(Media.class);

            if ((result != null) && (mediaData != null)) {
                // The bury result is written into the bound Media so later bindings see it. Then
                // the check state and the server's toast text follow.
                mediaData.setUserBury(result.getUserBury());
                this.mBury.setChecked(mediaData.getUserBury() != 0);
                IESUIUtils.displayToast(this.getContext(), result.getUserBuryToast());
            }
        });

        this.detailFragmentViewModel.getDeleteResult().observeForever((Media result) -> {
            // A successful delete toasts and closes the page.
            IESUIUtils.displayToast(this.mContext, R.string.lux);
            this.finish();
        });

        this.detailFragmentViewModel.getPinResult().observeForever((Void res) -> {
            // Pin success flips isPinned so the next panel offers UNPIN, marks user data stale and
            // pushes a refresh of the user's published list. Without bound Media, only an error
            // toast appears.
            if (this.getData(Media.class) == null) {
                IESUIUtils.displayToast(this.mContext, R.string.kpy);
            } else {
                isPinned = true;
                userCenter.markOutOfDate(true);
                IESUIUtils.displayToast(this.mContext, R.string.j9d);
                this.feedListManager.getUserPublishRefresh().onNext(true);
            }
        });

        this.detailFragmentViewModel.getPinError().observeForever((Exception exception) -> {
            if (exception != null) {
                ApiErrorHelper.handleException(this.mContext, exception);
            }
        });

        this.detailFragmentViewModel.getUnPinResult().observeForever((Void res) -> {
            // Mirror of the pin result: isPinned goes false so the next panel offers PIN again.
            if (this.getData(Media.class) == null) {
                IESUIUtils.displayToast(this.mContext, R.string.kpy);
            } else {
                isPinned = false;
                userCenter.markOutOfDate(true);
                IESUIUtils.displayToast(this.mContext, R.string.j9f);
                this.feedListManager.getUserPublishRefresh().onNext(true);
            }
        });

        this.detailFragmentViewModel.getUnPinError().observeForever((Exception exception) -> {
            if (exception != null) {
                ApiErrorHelper.handleException(this.mContext, exception);
            }
        });

        this.detailFragmentViewModel.getMarketActivityResult().observe(this.getLifeCyclerOwner(), (MarketActivityResult result) -> {
            if (result != null) {
                // On success, the value is toasted and a rising counter shows the torch cost; on
                // failure, the market dialog opens with the returned texts.
                if (result.isSuccess()) {
                    this.showLightGunResult(result.getHuoli());
                    this.showMarketActivityFloat(result.getConsumeTorch());
                } else {
                    this.showMarketActivityDialog(result.getActivityrl(), result.getErrText());
                }
            }
        });

        this.orgEntViewModel.getOrgEntInfo().observe(this.getLifeCyclerOwner(), (OrgEntInfo orgEntInfo) -> {
            // Keeps an open phone dialog in step with fresh organisation info. A telephone
            // rewrites the masked text; no telephone while a dialog exists shows the no-phone
            // text. The info is also stored in block data and on the author.
            if ((this.phoneTextView != null) && (orgEntInfo != null) && (!TextUtils.isEmpty(orgEntInfo.getTelephone()))) {
                this.phoneTextView.setText(createEnterpriseLinkSpan(DisplayUtils.getString(R.string.cdk) + " " + maskTelephone(orgEntInfo.getTelephone()) + " " + DisplayUtils.getString(R.string.cdl)));
                this.phoneTextView.setMovementMethod(MentionMovementMethod.getInstance());
            } else if (((orgEntInfo == null) || TextUtils.isEmpty(orgEntInfo.getTelephone())) && (this.phoneDialog != null)) {
                this.phoneTextView.setText(R.string.cdj);
            }

            this.putData(orgEntInfo);

            if ((this.currentMedia != null) && (this.currentMedia.getAuthor() != null)) {
                this.currentMedia.getAuthor().setOrgEntInfo(orgEntInfo);
            }

        });

        this.orgEntViewModel.getEnterpriseInfo().observe(this.getLifeCyclerOwner(), (EnterpriseInfo enterpriseInfo) -> {
            this.putData(enterpriseInfo);

            if (this.currentMedia != null) {
                this.currentMedia.setEnterpriseInfo(enterpriseInfo);
            }

            // Operation 0 shows one toast, and operation 1 shows one of two toasts depending on
            // whether the refreshed info has a telephone. Other values, such as the -1 set by
            // onReturnFromSetPhone, show none.
            Integer operate = this.orgEntViewModel.getOperateType().getValue();
            if ((operate != null) && (operate.intValue() == 0)) {
                IESUIUtils.displayToast(this.getContext(), R.string.cdp);
            } else if ((operate != null) && (operate.intValue() == 1)) {
                if ((enterpriseInfo == null) || TextUtils.isEmpty(enterpriseInfo.getTelephone())) {
                    IESUIUtils.displayToast(this.getContext(), R.string.cdg);
                } else {
                    IESUIUtils.displayToast(this.getContext(), R.string.cdh);
                }
            }

        });
        this.orgEntViewModel.getError().observe(this.getLifeCyclerOwner(), (Exception exception) -> {
            // Only the visible page reports errors; a null error gets the generic message.
            if (this.getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                if (exception == null) {
                    IESUIUtils.displayToast(this.getContext(), R.string.kpy);
                } else {
                    ApiErrorHelper.handleException(this.getContext(), exception);
                }
            }

        });

        // Re-evaluates friend actions on each primary change, so the view and its show event
        // follow the visible page.
        this.getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Boolean primary) -> showFriendActionView(), IgnoreErrorConsumer3.INSTANCE);

        // Ad dislikes raised elsewhere for this media's id go through dislikeMediaOrAd. The
        // subscription is registered so it is disposed with the block.
        this.register(GraphProvider.combinationGraph().provideIAdDislikeSubject().adDislikeSubject(6)
            .subscribe((AdDislikeEvent event) -> {
                this.onCommerceDislike(event);
            }, IgnoreErrorConsumer4.INSTANCE));

        // Receives the text built by queryLinkCommand for the copy-link action and puts it on the
        // clipboard. Clipboard failures are swallowed, and then no toast appears.
        this.shareToCopyLinkViewModel.getLinkCommand().observe(this.getLifeCyclerOwner(), (String command) -> {
            try {
                ClipboardUtils.setPrimaryText(command);
                IESUIUtils.displayToast(this.getActivity(), R.string.im0);
            } catch (Exception exception) {
            }
        });

        // Built only if currentMedia is set at this point. The first argument tells the popup
        // whether the video is visible to its author only.
        if (this.currentMedia != null) {
            this.duetPopupWindow = new DuetDetailPopupWindow(this.getContext(), this.currentMedia.getUserSelfSee() == 1, action -> {
                // WITH_CUR duets the current video. WITH_RIGHT fetches the origin item through
                // queryDuet and duets it when the result arrives. CHECK_MORE opens the duet list
                // for the current and duet item ids.
                switch (action) {
                    case WITH_CUR:
                        this.isCurrentVideoDuet = true;
                        this.startCoProduce(this.currentMedia);
                        break;
                    case WITH_RIGHT:
                        this.isCurrentVideoDuet = false;
                        MusicViewModel musicViewModel = this.getViewModel(MusicViewModel.class);
                        if (musicViewModel != null) {
                            musicViewModel.duet().observe(this.getFragment(),
                                it -> {
                                    this.duetInfo = it;
                                    startCoProduce(this.duetInfo.getOriginItem());
                                });
                            musicViewModel.error().observe(this.getFragment(),
                                it -> ApiErrorHelper.handleException(DisplayUtils.getContext(), it));
                            musicViewModel.queryDuet(this.currentMedia.getDuetItemId());
                        }
                        break;
                    case CHECK_MORE:
                        HashTagUnionActivity.startDuet(this.getContext(), this.currentMedia.getId(),
                            this.currentMedia.getDuetItemId(), "video_detail");
                        break;
                    default:
                        break;
                }
            });
        }

        // Registered last; onDestroyView removes it.
        this.playerService.addOnPlayProgressListener(this);
    }

    @OnClick({2131496589})
    public void onShareClick() {
        // Checks run in this order: a pending video_share gate dialog is shown instead of the
        // panel, no network toasts, disabled playback toasts, one-draw mode does nothing, and the
        // media must be bound with an author and an id above 2.
        if (dialogManager.canShow("video_share")) {
            dialogManager.showDialog("video_share", getFragmentManager());
        } else if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
            IESUIUtils.displayToast(this.getActivity(), R.string.k0t);
        } else if (!checkPlayDisabled()) {
            if (!this.feedDrawState.isOneDraw()) {
                IUserCenter userCenter = this.userCenter;
                Media media = this.getData(Media.class);
                FeedItem feedItem = this.getData(FeedItem.class);

                if ((media != null) && (media.getAuthor() != null)
                    && (userCenter != null)
                    && (this.shareDialogFactory != null)
                    && (media.getId() > 2L)) {
                    Music music = media.getMusic();
                    // Author status drives most action conditions below: owner-only actions are
                    // delete, private, pin and phone; dislike and report are for others.
                    boolean isAuthor =
                        userCenter.currentUserId() == media.getAuthor().getId();
                    SettingKeys2.ICHAT_SHARE_BAR.getValue();
                    boolean hasSticker =
                        !TextUtils.isEmpty(media.getStickerId());
                    boolean hasTemplate =
                        !TextUtils.isEmpty(media.getMvTemplateId());

                    // The template tool icon show event is logged whenever a template is offered,
                    // before the panel is built.
                    if (hasTemplate) {
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                            .put("icon_name", "同款影集")
                            .put("template_id", String.valueOf(media.getMvTemplateId()))
                            .submit("tool_icon_show");
                    }

                    // The same-music red dot appears for media with a positive music id that is
                    // not a native ad, until RED_DOT_SHOW_TIMES reaches 3. Each use of that action
                    // adds one. Example: with the counter at 2 the dot shows, one tap makes it 3,
                    // and later panels show no dot.
                    boolean isShowRedDot =
                        (!((music == null) || (music.getId() <= 0)))
                            && (!media.isNativeAd());
                    int canDuet = media.getCanDuet();
                    // Both branches set the flags because they live on shared ShareAction
                    // constants and would otherwise keep the value from the previous panel.
                    if ((PreferenceKeys.RED_DOT_SHOW_TIMES.getValue() < 3) && isShowRedDot) {
                        ShareAction.TAKE_IN_SAME_GO_RECORD.setShowRedDot(true);
                        ShareAction.TAKE_IN_SAME_GO_UNION.setShowRedDot(true);
                    } else {
                        ShareAction.TAKE_IN_SAME_GO_RECORD.setShowRedDot(false);
                        ShareAction.TAKE_IN_SAME_GO_UNION.setShowRedDot(false);
                    }
                    // Blocks the download share pop while the panel is open; the dismiss listener
                    // set after show allows it again.
                    putData("DOWNLOAD_SHARE_POP_CAN_SHOW", false);
                    boolean isPrivateAccount =
                        UserRelationUtils.isPrivate2All(media.getAuthor());

                    ShareDialog2 dialogBuilder = shareDialogFactory.build(getActivity(), new ShareableMedia(media, "item"))
                        .setRequestId(getString("request_id"))
                        .setSource(getString("source"))
                        .setEnterFrom(getString("enter_from"))
                        .enableRocketShare()
                        .setSharePermission(SharePermissions.getSharePermission(media))
                        .setShareDialogEventListener((IShareItem shareItem) -> {
                            if (shareItem.canShare()) {
                                shareRequestViewModel.share(media, mContext, getString("source"));
                                this.reportShareEvent(shareItem);
                            }

                        }).addIf((feedItem != null) && (feedItem.item != null)
                            && this.isLocalTestChannel(), ShareAction.DATA_COPYER, () -> {
                            String json = FeedItemJsonHelper.feedItem2String(feedItem);

                            FileWriteUtils.write(getContext(),
                                "feed_data_copyer", json);
                            IESUIUtils.displayToast(getContext(),
                                DisplayUtils.getString(R.string.cn0));
                        })
                        .addAction(ShareAction.TAKE_IN_SAME_GO_RECORD,
                            SharePermissions.getTakeInSameGoRecordPermission(media),
                            permission -> {
                                // Same-music recording. It counts toward the red-dot limit and
                                // yields to a video_publish gate dialog. Otherwise it logs, clears
                                // shooting state, keeps only the media's music and opens the
                                // recorder with no co-video path.
                                PreferenceKeys.RED_DOT_SHOW_TIMES
                                    .setValue(PreferenceKeys.RED_DOT_SHOW_TIMES
                                        .getValue() + 1);

                                if (dialogManager.canShow("video_publish")) {
                                    dialogManager.showDialog("video_publish", getFragmentManager());
                                } else {
                                    String cameraEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "camera");
                                    V3Utils
                                        .newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                                            "video_detail")
                                        .putModule("share")
                                        .putEnterFrom(this.getString("enter_from"))
                                        .putSource(this.getString("source"))
                                        .put("shoot_type", "origin_music")
                                        .put("is_login",
                                            this.userCenter.isLogin() ? "1" : "0")
                                        .putVideoId(media.getId())
                                        .putif(media.getMusic() != null,
                                            (EventBuilder eventBuilder) -> {
                                                eventBuilder.put("music",
                                                    media.getMusic()
                                                        .getMusicName());
                                                eventBuilder.put("music_id",
                                                    media.getMusic().getId());
                                            })
                                        .submit(cameraEvent);
                                    this.resetShootingState();

                                    if (media != null) {
                                        this.currentMusic = media.getMusic();
                                    }
                                    this.openVideoRecord("");
                                }
                            }).addAction(ShareAction.CHAT_MEDIA, SharePermissions.getChatMediaPermission(media), permission -> {
                        // Opens the at-friend page and logs the letter platform.
                        this.openAtFriendPage();
                        this.reportShareToPlatformForMedia(media, "letter");
                    });
                    // Promotion needs the commerce service to allow it for this role, a non-ad
                    // video, an author who is not a private account and an extra scheme URL.
                    boolean showPromotion = this.commerceService.showPromotionAction(isAuthor) && !media
                        .isNativeAd() && media.author.getPrivateAccount() != 1 &&
                        !TextUtils.isEmpty(media.getExtraSchemeUrl());
                    final boolean is_owner = isAuthor;
                    ShareDialog2 shareDialog2 = dialogBuilder
                        .addIf(showPromotion, promotionBuilder -> {
                            reportHeadlineShow("top_tab", is_owner);
                            // The red dot and activity tag are set on both promotion constants,
                            // because which one is added depends on ownership.
                            ShareAction.PROMOTION.setShowRedDot(
                                commerceService.showPromotionRedDot(true));
                            ShareAction.PROMOTION_OTHERS.setShowRedDot(
                                commerceService.showPromotionRedDot(true));

                            boolean isFastHot =
                                media.getActivity() != null && media.getActivity().isFastHotActivity();
                            ShareAction.PROMOTION.setShowActivityTag(isFastHot);
                            ShareAction.PROMOTION_OTHERS.setShowActivityTag(isFastHot);
                            // The promotion entry itself is added only for videos that are not
                            // limited to self view.
                            if (media.getUserSelfSee() == 0) {
                                promotionBuilder.addAction(is_owner ? ShareAction.PROMOTION : ShareAction.PROMOTION_OTHERS,
                                    this::onPromotionClick);
                            }
                        })
                        .addIf(!isAuthor && this.supportDislike,
                            ShareAction.DISLIKE, () -> {
                                // Offered to non-authors when dislike is supported. It logs V3 and
                                // V1 events. Ads then go through dislikeMediaOrAd, and other
                                // videos go through the view model, whose dislike result removes
                                // the item.
                                String dislikeVideoEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "dislike_video");
                                String videoDislikeEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "video_dislike");
                                V3Utils.newEvent(V3Utils.TYPE.CLICK,
                                    V3Utils.BELONG.VIDEO_INTERACT,
                                    "video_detail")
                                    .putModule("share")
                                    .putEnterFrom(this.getString("enter_from"))
                                    .putSource(this.getString("source"))
                                    .putVideoId(media.getId())
                                    .putif(media.getAuthor() != null,
                                        (EventBuilder eventBuilder) -> eventBuilder.putUserId(media
                                            .getAuthor().getId()))
                                    .putRequestId(this.getString("request_id"))
                                    .putLogPB(this.getString("log_pb"))
                                    .compatibleWithV1().submit(videoDislikeEvent);
                                EventFactory.newEvent(dislikeVideoEvent, "video_play", media.getId())
                                    .logPB(this.getString("log_pb"))
                                    .requestId(this.getString("request_id")).submit();
                                if (media.isNativeAd() || media.isPromotionMediaAd()) {
                                    this.dislikeMediaOrAd(media);
                                } else {
                                    this.detailFragmentViewModel.dislikeMedia(DetailTitleBlock.this);
                                }
                            }).addActionIf(isAuthor && SettingKeys2.ENABLE_PRIVATE_VIDEO.getValue() == 1, ShareAction.PRIVATE,
                        SharePermissions.getPrivatePermission(media), permission -> {
                            // The confirmation dialog appears only for a video that is not yet
                            // self-only. Confirming asks the view model to make it private;
                            // cancelling only logs. For an already self-only video, a toast
                            // appears instead.
                            if (media.getUserSelfSee() == 0) {
                                PrivateVideoDialog dialog = new PrivateVideoDialog(mContext);
                                dialog.setCallback(new PrivateVideoDialog.PrivateVideoDialogCallback() {
                                    @Override
                                    public void onSelectUserKnow() {
                                        SchemaHelper.openScheme(DetailTitleBlock.this.getContext(), mUserNeedKnowUrl, "", true);
                                    }

                                    @Override
                                    public void onSelectCancel() {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("event_page", "video_detail");
                                        params.put("enter_from", getString("enter_from"));
                                        params.put("popup_select", "cancel");
                                        params.put("video_status_before", String.valueOf(media.getStatus()));
                                        EventLogger.onEventV3("video_private_confirm_popup_click", params);
                                    }

                                    @Override
                                    public void onSelectOk() {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("event_page", "video_detail");
                                        params.put("enter_from", getString("enter_from"));
                                        params.put("popup_select", "confirm");
                                        params.put("video_status_before", String.valueOf(media.getStatus()));
                                        EventLogger.onEventV3("video_private_confirm_popup_click", params);
                                        detailFragmentViewModel.setPrivate(DetailTitleBlock.this);
                                    }
                                });
                                dialog.show();
                            } else {
                                UIUtils.displayToast(getContext(), R.string.jve);
                            }
                            // The icon click is logged whether or not the dialog opened.
                            // icon_status is 0 for a self-only video and 1 otherwise.
                            Map<String, String> params = new HashMap<>();
                            params.put("event_page", "video_detail");
                            params.put("enter_from", getString("enter_from"));
                            params.put("icon_status", String.valueOf(media.getUserSelfSee() == 1 ? 0 : 1));
                            params.put("video_status_current", String.valueOf(media.getStatus()));
                            EventLogger.onEventV3("video_private_icon_click", params);
                        })
                        .addIf(isAuthor && this.userCenter.currentUser().isEntAccount() && !media.hasEnterprisePhoneInfo(),
                            ShareAction.SET_PHONE, () -> {
                                // Offered to enterprise authors whose media has no phone info. The
                                // user search may emit more than once; the filter passes only the
                                // first result per tap.
                                this.phoneQueryPending = false;
                                this.userCenter.search(this.userCenter.currentUserId(), this.userCenter.currentEncryptedId())
                                    .filter(result -> !this.phoneQueryPending)
                                    .subscribe(result -> {
                                        this.phoneQueryPending = true;
                                        IUser user = result.getUser();
                                        OrgEntInfo orgEntInfo = user != null ? user.getOrgEntInfo() : null;
                                        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
                                            .putIfNotNull(media, "video_id", it -> media.getId())
                                            .putIfNotNull(user, "user_id", it -> user.getId())
                                            .submit("pm_video_callset_click");
                                        String enterpriseLink =
                                            EnterpriseSettingKeys.HOTSOON_ENTERPRISE.getValue().getEnterpriseModifyInformationLink();
                                        // An existing telephone opens the confirmation dialog.
                                        // Otherwise the user is sent to the settings link with
                                        // both flags set, so onReturnFromSetPhone refreshes and
                                        // asks for the phone to be shown.
                                        if (orgEntInfo != null && !TextUtils.isEmpty(orgEntInfo.getTelephone())) {
                                            this.showEnterprisePhoneDialog(enterpriseLink, orgEntInfo.getTelephone());
                                        } else {
                                            this.isGoToSetPhone = true;
                                            this.pendingSetPhone = true;
                                            SchemaHelper.openScheme(this.mContext, enterpriseLink, "");
                                        }
                                    }, error -> IESUIUtils.displayToast(getContext(), DisplayUtils.getString(R.string.cdo)));
                            })
                        .addIf(isAuthor && this.userCenter.currentUser().isEntAccount() && media.hasEnterprisePhoneInfo(),
                            ShareAction.CANCEL_PHONE, () -> {
                                // Sends operation 0 to hide the phone; the enterprise observer
                                // toasts when the refreshed info arrives.
                                if ((this.orgEntViewModel != null) && (media != null)) {
                                    this.orgEntViewModel.updatePhone(media.getId(), 0);
                                }

                            }).addIf(isAuthor, ShareAction.DELETE, () -> {

                            // Author-only delete. The confirm button label and an extra message
                            // depend on the media's sync flag. Confirming for a native ad only
                            // shows a red toast. For other videos, confirming logs and asks the
                            // view model to delete, and the delete observer closes the page.
                            int message = media.isHasSyncAweme() ? R.string.j5a : R.string.k47;

                            AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
                            builder.setTitle(R.string.j5e)
                                .setNegativeButton(R.string.iux, (DialogInterface dialog, int which) -> {
                                    if (!media.isNativeAd()) {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("event_page", "video_detail");
                                        params.put("enter_from", getString("enter_from"));
                                        params.put("video_status_before", String.valueOf(media.getStatus()));
                                        params.put("popup_select", "cancel");
                                        params.put("private_reason", String.valueOf(media.getUserSelfSee()));
                                        EventLogger.onEventV3("video_delete_confirm_popup_click", params);
                                    }

                                    dialog.dismiss();
                                })
                                .setPositiveButton(message, (DialogInterface dialog, int which) -> {
                                    dialog.dismiss();
                                    if (media.isNativeAd()) {
                                        ToastUtils.showTopRedToast(getContext(), R.string.k0c, -1);
                                    } else {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("event_page", "video_detail");
                                        params.put("enter_from", getString("enter_from"));
                                        params.put("video_status_before", String.valueOf(media.getStatus()));
                                        params.put("popup_select", "confirm");
                                        params.put("private_reason", String.valueOf(media.getUserSelfSee()));
                                        EventLogger.onEventV3("video_delete_confirm_popup_click", params);
                                        this.detailFragmentViewModel.delete(this);
                                        EventLogger.onEvent(this.getActivity(), "more_operations",
                                            "delete", media.id, 0L);
                                    }
                                });

                            if (media.isHasSyncAweme()) {
                                builder.setMessage(R.string.ip1);
                            }
                            builder.create().show();

                            // The delete icon click is logged as soon as the dialog appears, and
                            // only for non-ad videos.
                            if (!media.isNativeAd()) {
                                Map<String, String> confirmIconParams = new HashMap<>();
                                confirmIconParams.put("event_page", "video_detail");
                                confirmIconParams.put("enter_from", getString("enter_from"));
                                confirmIconParams.put("video_status_current", String.valueOf(media.getStatus()));
                                confirmIconParams.put("private_reason", String.valueOf(media.getUserSelfSee()));
                                EventLogger.onEventV3("video_delete_icon_click", confirmIconParams);
                            }
                        })
                        .addIf(isKaraokeShortWithLong(media) && !isPrivateAccount, ShareAction.WATCH_WHOLE_VERSION, () -> {
                            // Offered for karaoke short videos that have a long version, when the
                            // author is not private. It opens the whole version with the current
                            // play time. The share event is logged only when the viewer is the
                            // item's author. Item data must be bound.
                            FeedDataKey feedDataKey = getData(FeedDataKey.class);
                            long mediaId = media.getId();
                            Item item = getData(Item.class);
                            KaraokeWholePlayActivity.startWholePlayActivity(this.mContext, feedDataKey, mediaId,
                                this.playerService.getCurPlayTime(), media.getMixId(), "video_detail", "top");
                            if (item.author() != null && item.author().getId() == this.userCenter.currentUserId()) {
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_interact", "video_detail")
                                    .putEnterFrom("my_profile")
                                    .putModule("share")
                                    .putSource("video")
                                    .put("user_id", String.valueOf(item.author().getId()))
                                    .put("position", "bottom_tab")
                                    .put("platform", "karaoke_whole_video")
                                    .put("_staging_flag", String.valueOf("1"))
                                    .put("video_type", "karaoke")
                                    .put("video_id", String.valueOf(mediaId))
                                    .submit("video_share");
                            }
                        })
                        .addIf(!isAuthor, ShareAction.REPORT, () -> {
                            // Non-authors only. Guests reporting a non-ad are asked to log in,
                            // with report extras attached; ads can be reported without logging in.
                            FeedItem feedItem1 = getData(FeedItem.class);
                            if (!this.userCenter.isLogin() && !AdHelper.isAD(feedItem1)) {
                                Bundle extra = new Bundle();
                                extra.putString("enter_from", "video_detail");
                                extra.putString("source", "share");
                                extra.putString("action_type",
                                    "video_report");
                                extra.putString("v1_source", "video_report");
                                ILogin.LoginInfo info = ILogin.LoginInfo.builder(9)
                                    .promptMsg(DisplayUtils.getString(
                                        R.string.js6))
                                    .extraInfo(extra)
                                    .build();

                                GraphProvider.combinationGraph().provideILogin()
                                    .login(this.getActivity(), null, info);
                            } else {
                                Bundle extra = new Bundle();
                                extra.putString("enter_from", "video_detail");
                                extra.putString("source", "top_tab");
                                extra.putString("log_pb", this.getString("log_pb"));
                                extra.putString("request_id", this.getString("request_id"));
                                extra.putString("superior_page_from", this.getString("enter_from"));
                                // Ads with ad info open the ad report page, with hasCategory set
                                // when report reasons exist. Ads without ad info toast an error.
                                // Other videos open the video report page.
                                if (AdHelper.isAD(feedItem1)) {
                                    SSAd ad = AdHelper.fromFeed(feedItem1);
                                    if (ad != null) {
                                        boolean hasCategory = !Lists.isEmpty(ad.getReportReasons());
                                        int position = this.getInt("ad_position");

                                        ReportActivity.startAdReportActivity(this.getActivity(), ad,
                                            media.getId(), hasCategory, position, "creative", extra);
                                    } else {
                                        IESUIUtils.displayToast(this.getContext(),
                                            R.string.j_3);
                                    }
                                } else {
                                    ReportActivity.reportVideo(this.getActivity(), media.getId(), media.author().getId(), extra);
                                }
                            }
                        })
                        .addIf(!AppConfig2.IS_I18N
                                && this.userCenter.isLogin()
                                && LiveWallPaperUtils.isShowLiveWallPaper(
                                    media, currentPlayTime)
                                && !isPrivateAccount,
                            ShareAction.SET_LIVE_WALL_PAPER, liveWallpaperAction)
                        .addIf(this.userCenter.isLogin() && !media.isNativeAd() && !isPrivateAccount &&
                                canDuet == 1 && SettingKeys2.RECORD_PAGE_TYPE.getValue() == 1,
                            ShareAction.TAKE_CO_PRODUCE, () -> {
                                // Duet recording. It requires login, a non-ad video, a non-private
                                // author, canDuet 1 and record page type 1, and yields to a
                                // video_publish gate dialog.
                                if (dialogManager.canShow("video_publish")) {
                                    dialogManager.showDialog("video_publish", getFragmentManager());
                                } else {
                                    String cameraEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "camera");
                                    V3Utils
                                        .newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                                            "video_detail")
                                        .putModule("share")
                                        .putEnterFrom(this.getString("enter_from"))
                                        .putSource(this.getString("source"))
                                        .put("is_login", this.userCenter.isLogin() ? "1" : "0")
                                        .put("shoot_type", "cooperation")
                                        .putVideoId(media.getId())
                                        .putif(media.getMusic() != null, eventBuilder -> {
                                            eventBuilder.put("music", media.getMusic().getMusicName());
                                            eventBuilder.put("music_id", media.getMusic().getId());
                                        }).submit(cameraEvent);

                                    // With a duet item, the user picks in the popup which video to
                                    // duet; otherwise the current media goes straight to
                                    // startCoProduce.
                                    if (this.hasDuetItem(media)) {
                                        this.showCooperationPopup();
                                    } else {
                                        this.startCoProduce(media);
                                    }
                                }
                            })
                        .addAction(ShareAction.COPY_LINK,
                            SharePermissions.getCopyLinkPermission(media), permission -> {
                                // The second format argument is the literal %s, so the built text
                                // keeps a %s slot next to the author's nickname and the share
                                // suffix. The command returns through getLinkCommand and is
                                // copied. A disabled permission toasts only in non-i18n builds.
                                if (permission == SharePermission.NORMAL) {
                                    shareToCopyLinkViewModel.queryLinkCommand(DisplayUtils.getString(R.string.jwc,
                                        media.getAuthor().getNickName(), "%s") + ShareSuffixHelper.getShareSuffix(), new ShareableMedia(media, "item"));
                                    reportShareEvent(ShareAction.COPY_LINK);
                                } else if (permission == SharePermission.DISABLE) {
                                    if (!AppConfig2.IS_I18N) {
                                        IESUIUtils.displayToast(this.mContext, R.string.cu2);
                                    }
                                }
                            })
                        .addAction(ShareAction.SAVE,
                            SharePermissions.getDownloadSharePermission(media), permission -> {
                                // A normal permission logs download_video and saves. When the save
                                // reports its file path, showI18nShareDialog may offer sharing it.
                                // A disabled permission toasts the build's own text.
                                if (permission == SharePermission.NORMAL) {
                                    this.reportShareToPlatformForMedia(media, "download_video");
                                    GraphProvider.combinationGraph().provideISaveVideo().save(this.getActivity(), media, false, null, path -> {
                                        showI18nShareDialog(path, media);
                                    }, null);
                                } else if (permission == SharePermission.DISABLE) {
                                    IESUIUtils.displayToast(this.mContext,
                                        AppConfig2.IS_I18N ? R.string.k28 : R.string.cu2);
                                }
                            })
                        .addIf(hasSticker && !isPrivateAccount, ShareAction.TAKE_IN_SAME_STICKER,
                            () -> {
                                // Logs the same-sticker camera event, then clears shooting state
                                // before setting stickerId so no music or template rides along.
                                String cameraEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "camera");
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                                    "video_detail")
                                    .putModule("share")
                                    .putEnterFrom(this.getString("enter_from"))
                                    .putSource(this.getString("source"))
                                    .put("is_login", this.userCenter.isLogin() ? "1" : "0")
                                    .put("sticker_id", media.getStickerId())
                                    .put("shoot_type", "same_sticker")
                                    .putVideoId(media.getId()).putif(
                                    media.getMusic() != null,
                                    (EventBuilder eventBuilder) -> {
                                        eventBuilder.put("music", media.getMusic().getMusicName());
                                        eventBuilder.put("music_id", media.getMusic().getId());
                                    }).submit(cameraEvent);
                                resetShootingState();
                                this.stickerId = media.getStickerId();
                                this.openVideoRecord("");
                            })
                        .addIf(hasTemplate && !isPrivateAccount, ShareAction.TAKE_IN_SAME_TEMPLATE,
                            () -> {
                                // Same as the sticker action, but it sets only mvTemplateId.
                                V3Utils.newEvent(V3Utils.TYPE.CLICK,
                                    V3Utils.BELONG.VIDEO,
                                    "video_detail")
                                    .put("icon_name", "同款影集")
                                    .put("template_id", media.getMvTemplateId())
                                    .submit("tool_icon_click");
                                resetShootingState();
                                this.mvTemplateId = media.getMvTemplateId();
                                this.openVideoRecord("");
                            })
                        .addAction(ShareAction.SAVE_AS_GIF, SharePermissions.getSaveAsGifPermission(media)
                            , permission -> {
                                // The save-as-gif pick is logged before the permission check, so
                                // it is logged even when saving is disabled. A finished GIF sets
                                // download_complete_without_long_press.
                                this.reportShareToPlatformForMedia(media, "save_as_gif");
                                if (permission == SharePermission.NORMAL) {
                                    GraphProvider.combinationGraph().provideISaveVideo().saveAsGif(this.getActivity(), media, (String path) -> {
                                        this.putData("download_complete_without_long_press", true);
                                    });
                                } else if (permission == SharePermission.DISABLE) {
                                    IESUIUtils.displayToast(this.mContext,
                                        AppConfig2.IS_I18N ? R.string.k28 : R.string.cu2);
                                }
                            })
                        .addIf(AppConfig2.IS_I18N && LiveWallPaperUtils.isShowLiveWallPaper(media, currentPlayTime)
                            , ShareAction.SET_LIVE_WALL_PAPER, liveWallpaperAction)
                        .addIf(isAuthor && this.userCenter.currentUser().isOrgEntAccount(), dialogBuilder1 -> {
                            // Enterprise-organisation authors get PIN or UNPIN depending on
                            // isPinned at the moment the panel is built.
                            if (this.isPinned) {
                                dialogBuilder1.addAction(ShareAction.UNPIN, () -> {
                                    this.pinOrUnpinMedia(false, media.getId());
                                });
                            } else {
                                dialogBuilder1.addAction(ShareAction.PIN, () -> {
                                    this.pinOrUnpinMedia(true, media.getId());
                                });
                            }
                        });
                    // When IM sharing is allowed, the friend row is filled once the panel is
                    // shown, through showImShareDialog.
                    if (SharePermissions.canShowIMShareToFriends(media)) {
                        shareDialog2.setShowListener((DialogInterface dialogInterface) -> {
                            this.showImShareDialog(shareDialog2);
                        });
                        shareDialog2.setTitle(DisplayUtils.getString(R.string.jin));
                        shareDialog2.setTitle(DisplayUtils.getString(R.string.jin));
                    }
                    shareDialog2.show();
                    shareDialog2.setDisMissListener((DialogInterface dialogInterface) -> {
                        this.putData("DOWNLOAD_SHARE_POP_CAN_SHOW", true);
                    });
                    // V1 show event for the panel, with position top_tab and source video.
                    String moreEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "more_operations");
                    EventNameFormatter.formatEvent(media.isNativeAd(), "share_show");
                    EventFactory.newEvent(moreEvent, "show", 0L)
                        .put("position", "top_tab")
                        .source("video").submit();

                    // Private and delete icon show events are logged only when those entries were
                    // offered.
                    if (isAuthor && SettingKeys2.ENABLE_PRIVATE_VIDEO.getValue() == 1) {
                        Map<String, String> params = new HashMap<>();
                        params.put("event_page", "video_detail");
                        params.put("enter_from", getString("enter_from"));
                        params.put("icon_status", String.valueOf(media.getUserSelfSee() == 1 ? 0 : 1));
                        EventLogger.onEventV3("video_private_icon_show", params);
                    }

                    if (isAuthor && !media.isNativeAd()) {
                        Map<String, String> params = new HashMap<>();
                        params.put("event_page", "video_detail");
                        params.put("enter_from", getString("enter_from"));
                        EventLogger.onEventV3("video_delete_icon_show", params);
                    }

                    ExperimentConfigs.setPrivateVideo(isAuthor);

                    // Logged-in i18n users with flash share info get an optional full-width header
                    // 40dp tall.
                    if (this.userCenter.isLogin() && AppConfig2.IS_I18N && media.getFlashShareInfo() != null) {
                        final Map eventMap = new HashMap<String, String>();
                        eventMap.put("source", getString("source"));
                        eventMap.put("enter_from", getString("enter_from"));
                        View headFlashView = flashShareProcessor.provideShareFlashHeadViewProcessor(getActivity(), shareDialog2, getData(Media.class), eventMap);
                        if (headFlashView != null) {
                            shareDialog2.addShareDialogHeadView(headFlashView, new FrameLayout.LayoutParams(-1, DisplayUtils.dp2Px(40.0f)));
                        }
                    }

                    showWallpaperEntranceEvent();
                }
            }
        }
    }

    final void dismissPhoneDialog(View v) {
        // Requires phoneDialog to exist, which holds once showEnterprisePhoneDialog has run.
        this.phoneDialog.dismiss();
    }

    private void applyBigNoodleFont(TextView view) {
        // Loads the font from assets on each call. The width is widened by 3dp in a posted task,
        // after layout has measured the view with the new font. Exceptions while applying are
        // swallowed.
        Typeface type = Typeface.createFromAsset(this.getContext().getAssets(), "bignoodle_sim.ttf");

        try {
            view.setTypeface(type);
            view.post(() -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = view.getWidth() + DisplayUtils.dp2Px(3.0F);
                view.setLayoutParams(params);
            });
        } catch (Exception e) {
        }
    }

    // Makes the text between the parentheses a link to the enterprise settings page
    private SpannableString createEnterpriseLinkSpan(final String phone) {
        // The span runs from just after the first opening delimiter to just before the first
        // closing one. Both must be present, with the closing one after the opening one, or
        // setSpan rejects the range.
        SpannableString spannable = new SpannableString(phone);

        spannable.setSpan(new ClickableSpan() {
            public void updateDrawState(TextPaint ds) {
                // Link colour with no underline, so the span reads as a coloured word.
                ds.setColor(DisplayUtils.getColor(R.color.cp));
                ds.setUnderlineText(false);
            }

            // Tapping marks isGoToSetPhone and opens the settings link when one is configured, so
            // onReturnFromSetPhone refreshes the info afterwards.
            public void onClick(View widget) {
                EnterpriseSettings settings = EnterpriseSettingKeys.HOTSOON_ENTERPRISE.getValue();
                String link = settings != null ? settings.getEnterpriseModifyInformationLink() : "";

                if (!TextUtils.isEmpty(link)) {
                    DetailTitleBlock.this.isGoToSetPhone = true;
                    SchemaHelper.openScheme(DetailTitleBlock.this.mContext, link, "");
                }
            }
        }, phone.indexOf(40) + 1, phone.indexOf(41), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private boolean hasDuetItem(Media media) {
        // Any positive duet item id counts; it decides whether the duet popup appears and whether
        // cooperation_type is sent.
        return media.getDuetItemId() > 0L;
    }

    private void reportDrawAdShare(Media media) {
        // Sends the draw ad share event for a bound media; does nothing for null.
        if (media != null) {
            AdEventReporter.mocAdCommonEvent(this.getContext(), media,
                "draw_ad", "share", 6, false, true);
        }
    }

    private void updateMarketActivityImage(int marketActivityType) {
        // Types 1 and 2 each get their own image, and any other type hides the view. The
        // subscriber calls it only for types above 0.
        switch (marketActivityType) {
            case 1:
                this.marketActivityImageView.setImageDrawable(DisplayUtils.getDrawable(R.drawable.d2t));
                break;
            case 2:
                this.marketActivityImageView.setImageDrawable(DisplayUtils.getDrawable(R.drawable.d2u));
                break;
            default:
                this.marketActivityImageView.setVisibility(8);
        }
    }

    private void showLightGunResult(int value) {
        // A positive value records success in block data and toasts with the value formatted in.
        // Zero or less records failure and shows the plain failure toast.
        if (value > 0) {
            this.putData("light_gun_success", true);
            IESUIUtils.displayToast(this.getActivity(),
                DisplayUtils.getString(R.string.jdp, new Object[]{value}));
        } else {
            this.putData("light_gun_success", false);
            IESUIUtils.displayToast(this.getActivity(), DisplayUtils.getString(R.string.jdo));
        }
    }

    private void reportVideoClose(String type) {
        // Needs detailDrawViewModel set, so it relies on doOnViewCreated having run.
        this.detailMocService.mocVideoClose(this.getData(FeedItem.class),
            this, type, this.detailDrawViewModel.isDraw());
    }

    // Hides the middle digits of a phone number
    private String maskTelephone(String phone) {
        // Keeps the first three characters and everything from index 7 on. For example, 0123456789
        // becomes 012****789. A string of 7 or fewer characters is returned unchanged.
        return phone.length() > 7 ? (phone.substring(0, 3) +
            "****" + phone.substring(7)) : phone;
    }

    private boolean isKaraokeShortWithLong(Media media) {
        // The video model must be non-null whenever the media is karaoke and the setting is 1,
        // because the long URI and duration are read from it.
        return media.karaoke == 1 &&
            (SettingKeys2.ENABLE_SHORT_WITH_LONG.getValue() == 1) &&
            (!TextUtils.isEmpty(media.getVideoModel().getLongUri())) &&
            (media.getVideoModel().getLongDuration() > 0);
    }

    private void submitShareShowEvent(Media media) {
        // Popup share_show event for the i18n dialog. The user id is added only when the media has
        // an author.
        EventBuilder eventBuilder = V3Utils
            .newEvent(V3Utils.TYPE.SHOW, "video_detail")
            .putModule("popup")
            .putEnterFrom(this.getString("enter_from"))
            .putSource("source").putVideoId(media.id);

        if (media.author != null) {
            eventBuilder.putUserId(media.author.getId());
        }
        eventBuilder.submit("share_show");
    }

    private void showAdChoice(SSAd sSAd) {
        // A null view from the helper hides the container. Otherwise the old child is replaced
        // with the new one at wrap-content size.
        View choiceView = AdViewHelper.createAdChoiceView(this.getContext(), sSAd);
        if (choiceView == null) {
            this.adChoiceContainer.setVisibility(8);
        } else {
            this.adChoiceContainer.removeAllViews();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
            this.adChoiceContainer.addView(choiceView, params);
            this.adChoiceContainer.setVisibility(View.VISIBLE);
        }
    }

    private void onCommerceDislike(AdDislikeEvent adDislikeEvent) {
        Media media = getData(Media.class);

        // Acts only on events whose id matches the bound media.
        if ((adDislikeEvent != null) && (media != null)
            && (adDislikeEvent.getId() == media.getId())) {
            this.dislikeMediaOrAd(media);
        }
    }

    private void bindFollowTabLabel(Media media) {
        // Logs a label show only for media with a follow-tab tag. Tag type 2 reports label_type
        // top and any other type normal; the user id is 0 without an author.
        if (media.getFollowTabVideoTag() != null) {
            IUser user = media.author();
            int type = media.getFollowTabVideoTag().getType() == 2 ? 1 : 0;
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "video_detail")
                .put("video_id", media.getId())
                .put("user_id", user != null ? user.getId() : 0)
                .put("label_type", type != 0 ? "top" : "normal")
                .submit("moment_label_show");
        }
    }

    private void startCoProduce(Media media) {
        // Logs the cooperation camera event with the duet choice, then clears shooting state. The
        // media goes to coProduce, whose resulting path reaches openVideoRecord as the co-video
        // path.
        String cameraEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "camera");
        V3Utils
            .newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
            .putModule("share")
            .putEnterFrom(this.getString("enter_from"))
            .putSource(this.getString("source"))
            .put("is_login", userCenter.isLogin() ? "1" : "0")
            .put("shoot_type", "cooperation")
            .putVideoId(media.getId())
            .putif(media.getMusic() != null, (EventBuilder eventBuilder) -> {
                eventBuilder.put("music", media.getMusic().getMusicName());
                eventBuilder.put("music_id", media.getMusic().getId());
            })
            .put("cooperation_type", this.isCurrentVideoDuet ? "current_video" : "origin_video")
            .submit(cameraEvent);
        this.resetShootingState();

        GraphProvider.combinationGraph().provideISaveVideo().coProduce(this.getActivity(), media,
            this::openVideoRecord, null);
    }

    private void dislikeMediaOrAd(Media media) {
        // Only for media that allows dislike. Native ads send their ad id with type 4, and
        // promotion ads send their pack ad id with type 5. Both include common event params for
        // ad_position and log the ad dislike. Other media do nothing here.
        if ((media != null) && media.isAllowDislike()) {
            int position = this.getInt("ad_position");
            if (media.isNativeAd()) {
                SSAd adInfo = media.getNativeAdInfo();

                this.detailFragmentViewModel.dislikeAd(this.getContext(),
                    adInfo.getId(), 4, "", adInfo.buildEventCommonParams(position).toString());
                AdEventReporter2.onDislikeEvent(adInfo, position);
            } else if (media.isPromotionMediaAd()) {
                SSAd adPackInfo = media.getAdPackInfo();

                this.detailFragmentViewModel.dislikeAd(this.getContext(),
                    adPackInfo.getId(), 5, "", adPackInfo.buildEventCommonParams(position).toString());
                AdEventReporter2.onDislikeEvent(adPackInfo, position);
            }
        }
    }

    private void showLabel(int colorResId) {
        // Requires non-empty label text and style 0 or 1; anything else hides the label. Style 1
        // turns the tips layout into a 20dp pill with 6dp side padding and its own background.
        if (!TextUtils.isEmpty(this.nativeAd.getLabel()) && ((this.nativeAd.getLabelStyle() == 0) || (this.nativeAd.getLabelStyle() == 1))) {
            if (this.nativeAd.getLabelStyle() == 1) {
                ViewGroup.LayoutParams params = this.mTipsLayout.getLayoutParams();
                params.height = (int) UIUtils.dip2Px(this.getContext(), 20.0F);
                int padding = (int) UIUtils.dip2Px(this.getContext(), 6.0F);
                this.mTipsLayout.setLayoutParams(params);
                this.mTipsLayout.setPadding(padding, 0, padding, 0);
                this.mTipsLayout.setBackgroundResource(R.drawable.byz);
            }

            this.mTipsView.setText(this.nativeAd.getLabel());
            this.mTipsView.setTextColor(this.getContext().getResources().getColor(colorResId));
            // With a positive show time and a handler, the label appears after that many
            // milliseconds through showTipsRunnable. Otherwise it appears at once, including when
            // the handler is missing.
            if ((this.nativeAd.getLabelShowTime() > 0L) && (this.getHandler() != null)) {
                this.getHandler().postDelayed(this.showTipsRunnable, this.nativeAd.getLabelShowTime());
            } else {
                this.mTipsView.setVisibility(View.VISIBLE);
            }
        } else {
            this.mTipsView.setVisibility(8);
        }
    }

    /**
     * Posted by showLabel and removed in onDestroyView. The null check covers a run after the
     * views are unbound.
     */
    private Runnable showTipsRunnable = () -> {
        if (this.mTipsView != null) {
            this.mTipsView.setVisibility(View.VISIBLE);
        }

    };

    /**
     * Guards the friend action fill and show event against repeats while the page stays primary;
     * hasFriendActions clears it when the page is not primary.
     */
    private boolean friendActionShown = false;

    /**
     * Lets showImShareDialog create the IM view model and configure the adapter only on the first
     * panel.
     */
    private boolean firstImShare = true;

    /**
     * Every float animator started by showMarketActivityFloat, kept so the block can cancel them
     * on destroy.
     */
    private ArrayList<ViewPropertyAnimator> viewAnimators = new ArrayList<>();

    private void showMarketActivityFloat(int value) {
        // Only for market activity type 2 or higher and a non-negative value. currentMedia must be
        // set.
        if ((this.currentMedia.getMarketActivityType() >= 2)
            && (value >= 0)) {
            TextView textView = new TextView(this.getContext());
            textView.setText(DisplayUtils.getString(R.string.j3i, new Object[]{value}));
            textView.setTextColor(DisplayUtils.getColor(R.color.adr));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, tagHeightPx);
            params.topMargin = topOffsetPx;
            params.rightMargin = tagRightMarginPx;
            // Aligned to the parent's right edge, and from API 17 also to its end edge.
            params.addRule(11);

            if (Build.VERSION.SDK_INT >= 17) {
                params.addRule(21);
            }

            textView.setLayoutParams(params);
            this.titleLayout.addView(textView);
            ViewPropertyAnimator animator = textView.animate();
            this.viewAnimators.add(animator);
            // Rises by 28dp while fading to zero over one second. The end callback removes the
            // view from titleLayout so counters do not pile up.
            animator.setDuration(1000L).translationY(-topOffsetPx).alpha(0.0F).start();
            animator.setListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    DetailTitleBlock.this.titleLayout.removeView(textView);
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    private void reportShareEvent(IShareItem shareItem) {
        // Handles picks from the main share panel. The V3 event is made V1-compatible unless
        // filter_v1_log is set, and the separate V1 event is sent only then too. video_id is -1
        // without media. The draw ad share event follows.
        Media media = this.getData(Media.class);
        boolean isNativeAd = media != null && media.isNativeAd();
        boolean filterV1Log = this.getBoolean("filter_v1_log");
        String shareEvent = EventNameFormatter.formatEvent(isNativeAd, "share_video");
        String videoShareEvent = EventNameFormatter.formatEvent(isNativeAd, "video_share");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_interact", "video_detail")
            .putEnterFrom(this.getString("enter_from"))
            .putSource(this.getString("source"))
            .put("platform", shareItem.getDotName())
            .putModule("share")
            .putLogPB(this.getString("log_pb"))
            .putif(!filterV1Log, EventBuilder::compatibleWithV1)
            .put("position", "top_tab")
            .putif(media != null && media.getAuthor() != null,
                (EventBuilder e) -> e.putUserId(media.getAuthor().getId()))
            .put("request_id", this.getString("request_id"))
            .put("video_id", media == null ? -1L : media.getId())
            .putif(media != null && media.getMusic() != null, (EventBuilder e) -> {
                e.put("music", media.getMusic().getMusicName());
                e.put("music_id", media.getMusic().getId());
            })
            .putif(media != null && media.getHashTag() != null, (EventBuilder e) -> {
                e.put("hashtag_content", media.getHashTag().getTitle());
                e.put("hashtag_id", media.getHashTag().getId());
            })
            .put("video_type", MediaTypeUtils.getMediaType(media))
            .putType("")
            .submit(videoShareEvent);

        if (!filterV1Log) {
            EventFactory.newEvent(shareEvent, shareItem.getDotName(), media != null ? media.getId() : -1L)
                .put("position", "top_tab")
                .logPB(this.getString("log_pb"))
                .requestId(this.getString("request_id"))
                .source(this.getString("v1_source"))
                .submit();
        }
        this.reportDrawAdShare(media);
    }

    private void openVideoRecord(String coPath) {
        if (this.currentMedia != null) {
            // Does nothing without currentMedia. Recording is capped at 15000 ms, and the sticker
            // and template ids are set only when non-empty.
            ShortVideoClient.VideoRecordEntranceRequest request = ((ShortVideoGraph) GraphProvider.graph())
                .shortVideoClient().requestEnterVideoRecordActivity();
            request.setMaxRecordingTime(15000L).setEnterSource(12).setEventModule("music");

            if (!TextUtils.isEmpty(this.stickerId)) {
                request.setJSBStickerId(this.stickerId);
            }

            if (!TextUtils.isEmpty(this.mvTemplateId)) {
                request.setMvId(this.mvTemplateId);
            }

            if (this.currentMusic != null) {
                request.setJSBMusicId(String.valueOf(this.currentMusic.getId()));
                // Music without an original title template or with an original user id of 0 or
                // less uses its plain name. Otherwise the original voice is taken, and the text is
                // the name in i18n builds when non-empty, or else the template formatted with @
                // and the author name.
                if (TextUtils.isEmpty(this.currentMusic.getOriginalTitelTpl())
                    || (this.currentMusic.getOroginalUserId() <= 0)) {
                    request.setMusicText(this.currentMusic.getMusicName());
                } else {
                    request.setOriginalVoiceTake(true);
                    if (AppConfig2.IS_I18N &&
                        !TextUtils.isEmpty(this.currentMusic.getMusicName())) {
                        request.setMusicText(this.currentMusic.getMusicName());
                    } else {
                        request.setMusicText(
                            TimeFormatUtils.format(
                                this.currentMusic.getOriginalTitelTpl(),
                                ("@" + this.currentMusic.getAuthorName())
                            )
                        );
                    }
                }
            }
            request.setCoVideoPath(coPath);

            // The duration is multiplied by 1000 and truncated, so 12.5 gives 12500.
            request.setDuetVideoDuration((long) (this.currentMedia.getVideoModel().getDuration() * 1000.0D));
            // The duet id is the current media's id, or the origin item's id from duetInfo, or 0
            // when no duet info has arrived.
            if (this.isCurrentVideoDuet) {
                request.setDuetId(this.currentMedia.getId());
            } else {
                request.setDuetId(this.duetInfo == null ? 0L : this.duetInfo.getOriginItem().getId());
            }

            // cooperation_type is sent only when the current media has a duet item.
            if (this.hasDuetItem(this.currentMedia)) {
                request.setCooperationType(this.isCurrentVideoDuet ? "current_video" : "origin_video");
            }
            request.apply(this.getActivity());
            // Clears the inputs after apply, so the next entrance starts empty unless its action
            // sets them again.
            this.resetShootingState();
        }
    }

    private void showImShareDialog(ShareDialog2 shareDialog2) {
        Media media = this.getData(Media.class);
        // Sets up the friend row each time the panel is shown; the view model is created lazily on
        // the first call only.
        shareDialog2.enableImShare().setAdapter(this.imShareAdapter);

        if (this.firstImShare) {
            this.firstImShare = false;
            this.imShareViewModel = this.getViewModel(ImShareViewModel.class);
            this.imShareAdapter.setViewModel(this.imShareViewModel);
            this.imShareAdapter.setPayload("");
        }

        // Without a view model nothing is subscribed, and the friend row stays inert.
        if (!(this.imShareViewModel == null)) {
            Disposable disposable1 = this.imShareAdapter.shareMediaToUser().subscribe((AtUserModel item) -> {
                // Picking a friend opens the chat share dialog for the media's mix id, logs the
                // hotsoon_friend platform and closes the panel. The success toast is delayed 200
                // ms.
                ChatMediaShareDialog chatMediaShareDialog = ChatMediaShareDialog.newInstance(item, media.getMixId(), this.getData(FeedDataKey.class), 1, "top_tab", "video_detail");

                chatMediaShareDialog.setListener(() -> {
                    this.getHandler().postDelayed(() -> {
                        IESUIUtils.displayToast(this.getActivity(), R.string.ix0);
                    }, 200L);
                });

                chatMediaShareDialog.show(this.getFragmentManager(), "chat_share");
                this.reportShareToPlatformForMedia(media, "hotsoon_friend");
                shareDialog2.dismiss();
            }, IgnoreErrorConsumer7.INSTANCE);

            // The at-friend entry opens the at-friend page, logs the letter platform and closes
            // the panel.
            Disposable disposable2 = this.imShareAdapter.goAtFriend().subscribe(ignored -> {
                this.openAtFriendPage();
                this.reportShareToPlatformForMedia(media, "letter");
                shareDialog2.dismiss();
            }, IgnoreErrorConsumer8.INSTANCE);

            // Both subscriptions are disposed when the panel closes; any error while disposing is
            // ignored.
            shareDialog2.setDisMissListener((DialogInterface dialogInterface) -> {
                try {

                    disposable1.dispose();
                    disposable2.dispose();
                } catch (Throwable e) {
                }
            });
            // Starts loading the friend list after the subscriptions are in place.
            this.imShareViewModel.start();
        }
    }

    private void reportShareToPlatform(IShareItem shareAction) {
        // Handles picks from the i18n post-download dialog. It uses position bottom_tab and the
        // video_guid_share event, reads currentMedia, and sends -1 as the video id when there is
        // none.
        V3Utils.EventBuilder eventBuilder = V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_interact", "video_detail")
            .putEnterFrom(this.getString("enter_from"))
            .putModule("share")
            .putSource(this.getString("source"))
            .put("platform", shareAction.getDotName())
            .put("position", "bottom_tab")
            .putif(this.currentMedia != null && this.currentMedia.getAuthor() != null,
                (EventBuilder e) -> e.putUserId(this.currentMedia.getAuthor().getId()))
            .put("request_id", this.getString("request_id"))
            .putLogPB(this.getString("log_pb"))
            .put("video_id", this.currentMedia == null ? -1 : this.currentMedia.getId())
            .putif(this.currentMedia != null && this.currentMedia.getMusic() != null,
                (EventBuilder e) -> {
                    e.put("music", this.currentMedia.getMusic().getMusicName());
                    e.put("music_id", this.currentMedia.getMusic().getId());
                })
            .putif(this.currentMedia != null && this.currentMedia.getHashTag() != null,
                (EventBuilder e) -> {
                    e.put("hashtag_content", this.currentMedia.getHashTag().getTitle());
                    e.put("hashtag_id", this.currentMedia.getHashTag().getId());
                })
            .put("video_type", MediaTypeUtils.getMediaType(this.currentMedia));
        eventBuilder.submit("video_guid_share");
    }

    private void reportHeadlineShow(String position, boolean itsMine) {
        // Show event for the promotion entry, fired when the panel adds it.
        this.submitHitHeadlineEvent(position, V3Utils.TYPE.SHOW, "hit_headline_icon_show", itsMine);
    }

    private void showMarketActivityDialog(String title, String uri) {
        // The first argument receives the result's activity text and the second its error text.
        MarketActivityDialog.showMarketActivityDialog(this.getActivity(), title, uri);
    }

    private void reportShareToPlatformForMedia(Media media, String shareType) {
        // Requires non-null media, because its author, id, music and hashtag are read directly.
        // is_allow_download is added only for download_video and save_as_gif. With filter_v1_log
        // set, there is no V1 compatibility and no V1 event.
        boolean pickStar = true;
        boolean isTruly =
            media != null && media.isNativeAd();
        String shareEvent =
            EventNameFormatter.formatEvent(isTruly, "share_video");
        String videoShareEvent =
            EventNameFormatter.formatEvent(isTruly, "video_share");
        boolean filterV1Log = this.getBoolean("filter_v1_log");
        V3Utils
            .newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION,
                "video_detail").putModule("share")
            .put("platform", shareType)
            .putEnterFrom(this.getString("enter_from"))
            .putSource(this.getString("source"))
            .put("position", "top_tab")
            .putif(media.getAuthor() != null,
                (EventBuilder e) -> e.putUserId(media.getAuthor().getId())
            )
            .putRequestId(this.getString("request_id"))
            .putLogPB(this.getString("log_pb"))
            .putVideoId(media.getId())
            .putif(media.getMusic() != null, (EventBuilder e) -> {
                e.put("music", media.getMusic().getMusicName());
                e.put("music_id", media.getMusic().getId());
            })
            .putif(media.getHashTag() != null, (EventBuilder e) -> {
                e.put("hashtag_content", media.getHashTag().getTitle());
                e.put("hashtag_id", media.getHashTag().getId());
            })
            .putif("download_video".equals(shareType) || "save_as_gif".equals(shareType), e -> {
                e.put("is_allow_download",
                    SharePermissions.isAllowDownload(media) ? "1" : "0");
            })
            .putif(filterV1Log ? false : pickStar, EventBuilder::compatibleWithV1)
            .submit(videoShareEvent);

        if (!filterV1Log) {
            EventFactory.newEvent(shareEvent, shareType, media.getId()).put("position", "top_tab")
                .source(this.getString("v1_source"))
                .requestId(this.getString("request_id"))
                .logPB(this.getString("log_pb")).submit();
        }
    }

    private void reportHeadlineClick(String position, boolean itsMine) {
        // Click counterpart of reportHeadlineShow, fired from onPromotionClick.
        this.submitHitHeadlineEvent(position, V3Utils.TYPE.CLICK, "hit_headline_icon_click", itsMine);
    }

    @Override
    public void onPlayProgress(IPlayable media, long bufferedDuration, long curTime) {
        // Only stores the position; the wallpaper checks read it when the panel is built.
        this.currentPlayTime = curTime;
    }

    /**
     * Fragment-scoped view model used by the share panel listener to send a share request for the
     * picked item.
     */
    private ShareRequestViewModel shareRequestViewModel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1056 is the request code used when opening the friend action detail; a result of -1
        // (RESULT_OK) notifies DETAIL_COMMENT_LIST_SHOW.
        if (resultCode == -1 && requestCode == 1056) {
            this.notifyData("DETAIL_COMMENT_LIST_SHOW");
        }
    }
}

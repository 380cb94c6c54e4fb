/*
 * Runs the bottom action bar of a video detail page: like, comment, share, download, the author
 * avatar and follow button, a vote sticker, a hot-comment bubble, a flame widget and several
 * one-time guide popups. doOnViewCreated binds the views, picks a like animation and comment click
 * handler for the detail style, and then subscribes to block data keys (Media, COMMENT_COUNT,
 * FRAGMENT_USE_VISIBLE_HINT, play-end and play-success events) and to view-model results for digg,
 * share, vote and disabled play. Most UI changes therefore arrive as callbacks rather than direct
 * calls. Playback progress reaches onPlayProgress through the injected player and drives the
 * progress bar, the login prompt and the timing of the vote sticker. State such as the current
 * media, feed item, vote flags and share-icon counters lives in fields shared by these callbacks.
 * useNewLayout is set only inside getDetailLayoutResource, so doOnViewCreated reads it as false
 * unless the layout lookup has already run.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.LoginScenesTips;
import com.ss.android.ugc.core.model.ad.IAdModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.CommentInfo;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.media.VoteInfo;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.SharePermission;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.operators.base.ViewEventAdapter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.prefs.PreferenceKeys;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.share.ShareDialog2;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.ShareSuffixHelper;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.CornerUtils;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.StringFormatUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.LitePopUpWindow;
import com.ss.android.ugc.core.widget.MarqueeEmojiView;
import com.ss.android.ugc.core.widget.RotateHeadView;
import com.ss.android.ugc.emoji.view.EmojiTextView;
import com.ss.android.ugc.flameapi.operator.FlameDisplayOperator;
import com.ss.android.ugc.flameapi.util.FlameConstants;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.at.ChatMediaShareDialog;
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.detail.KaraokeWholePlayActivity;
import com.ss.android.ugc.live.detail.click.ClickIntervalChecker;
import com.ss.android.ugc.live.detail.click.DetailEventTracker;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.MediaTypeUtils;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.ui.DetailStatusHolder;
import com.ss.android.ugc.live.detail.ui.DetailVoteView;
import com.ss.android.ugc.live.detail.ui.DuetDetailPopupWindow;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;
import com.ss.android.ugc.live.detail.ui.FullScreenView;
import com.ss.android.ugc.live.detail.ui.LoginRunnableCallback;
import com.ss.android.ugc.live.detail.ui.VoteResultDialogFragment;
import com.ss.android.ugc.live.detail.ui.comment.CommentCarousel;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.DetailVoteViewModel;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.download2.DownloadFileUtils;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor;
import com.ss.android.ugc.live.follow.FollowFeedKeys;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.live.ui.widget.NetworkFreeDialog;
import com.ss.android.ugc.live.livewallpaper.LiveWallPaperController;
import com.ss.android.ugc.live.livewallpaper.LiveWallPaperUtils;
import com.ss.android.ugc.live.manager.config.ManagerConfig;
import com.ss.android.ugc.live.music.viewmodel.MusicViewModel;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.feed2.SharePermissions;
import com.ss.android.ugc.live.prefs.LivePreferenceKeys;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.share.ShareDialogController;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.tools.utils.UserRelationUtils;
import com.ss.android.ugc.live.vigoupdate.manager.VigoUpdateHelper;
import com.ss.android.ugc.live.widget.AutoResizeTextWatcher;
import com.ss.android.ugc.live.widget.RingProgressBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

/**
 * A reusable view block that is also a play-progress listener and a FullScreenView. As a
 * FullScreenView it is the request that onPlayFinishShareIcon queues on dialogGuard for the
 * share-icon swap animation. fullScreenCallback is a second FullScreenView, for the profile "see
 * more" bubble. The block registers itself with the player in initLoadingBar and removes itself in
 * onDestroyView.
 */
public class DetailBottomActionBlock extends ReusableViewBlock implements ListenableMediaPlayer.PlayProgressListener, FullScreenView {

    /**
     * 44dp converted to pixels once, at class load, with the application context.
     * refreshBottomLayout subtracts it from the share and turn layouts' current bottom margins for
     * pure-show ads in i18n builds.
     */
    private static final int adBottomMargin = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 44.0F);
    /**
     * Read from settings once, at class load. onCommentViewClick passes it to
     * FpsReporter.traceAutoStop as the duration of the comment-open frame trace.
     */
    private static final long commentOpenFpsDuration = SettingKeys2.COMMENT_OPEN_FPS_DURATION.getValue().intValue();
    /**
     * 32dp in pixels. startAvatarSlide moves the avatar to the hot-comment bubble's right edge
     * minus this amount.
     */
    private static final float avatarSlideOffset = UIUtils.dip2Px(ResourceUtils.getContext(), 32.0F);
    /**
     * Bottom comment input hint. setCommentVisibility toggles its visibility and sets its height
     * to 36dp or 0. bindCommentTaskList and showHotCommentBubble act only while its height is
     * non-zero and it is VISIBLE.
     */
    @BindView(R.layout.hr2)
    TextView commentVideo;
    /**
     * Vote sticker view, looked up in initVoteView. It stays null when the layout has no vote
     * view, and every vote path checks for that.
     */
    public DetailVoteView detailVoteView;
    /**
     * The first two vote options. updateVoteView fills them from the media and the vote-data
     * observer replaces them with the returned result. showVoteResult and checkVoteTimeout read
     * them.
     */
    public VoteInfo.VoteOptionStruct option1;
    public VoteInfo.VoteOptionStruct option2;
    /**
     * True while the "see more" bubble next to the avatar is visible. onAvatarClick logs a
     * tutorial click only when this is set.
     */
    public boolean mIsShowingAvatarPopup = false;
    /**
     * Set once the vote view has been hidden, by the delete button or by the timeout.
     * checkVoteTimeout and updateVoteVisibility then skip hiding it again.
     */
    public boolean hideFlag = false;
    /**
     * Blocks further option clicks once set. It is set by a successful vote result, or by
     * updateVoteView for creators and for users the vote view reports as having voted.
     */
    public boolean hasVoted = false;
    /**
     * Option the user picked: 0 for the positive option, 1 for the negative one, -1 before any
     * pick. It is passed to DetailVoteView.move to animate the result and used as the list index
     * in vote().
     */
    public int voteIndex = -1;
    /**
     * Status published for the vote sticker. Code here sets 1 when the vote view is shown and 2
     * when it is hidden.
     */
    public DetailStatusHolder voteStatus = new DetailStatusHolder();
    public VoteInfo.VoteBaseStruct voteBase;
    /**
     * Translation offsets computed by updateVoteSticker. The hide animations use them as they are
     * and the show animations use them negated.
     */
    public float voteStickerTransX;
    public float voteStickerTransY;
    /**
     * Lottie follow button. observeCommentNumbers looks it up only in the new detail styles, so it
     * is null otherwise. Its animator listener hides it when the follow animation ends.
     */
    public LottieAnimationView mFollowView;
    /**
     * "See more" bubble toggled by fullScreenCallback.
     */
    public ImageView mSeeMoreBubble;
    /**
     * IM share adapter obtained from imService in doOnViewCreated. It is reused every time the
     * share dialog shows friends.
     */
    AtFriendPagingAdapter imShareAdapter;
    /**
     * Despite the name, this runs the share-icon swap built in animateShareIcon.
     * isFullScreenShowing reports whether it is running and dismissFullScreen cancels it.
     */
    private AnimatorSet voteAnimatorSet = new AnimatorSet();
    /**
     * Kept so onDestroyView can cancel a running fade of the comment input. fadeInAnimator and
     * avatarAnimator are kept for the same reason.
     */
    private ViewPropertyAnimator fadeOutAnimator;
    private LottieAnimationView likeAnimationView;
    private LottieAnimationView loadingAnimationView;
    /**
     * Set when onShareClick opens the share menu. recordNoClickShare uses it to reset or increase
     * the consecutive no-click counter.
     */
    private boolean shareMenuOpened = false;
    /**
     * Play-end count in the current visible period, compared with
     * VIDEO_PLAY_FINISH_ICON_SHARE_COUNT. onVisibleHintChanged resets it to 0.
     */
    private int noClickShareCount = 0;
    private ShareRequestViewModel shareRequestViewModel;
    private DetailFragmentViewModel fragmentViewModel;
    private DetailAdaptFullScreenViewModel adaptFullScreenViewModel;
    private ImShareViewModel imShareViewModel;
    private ShareToCopyLinkViewModel copyLinkViewModel;
    /**
     * True until the first setupImShare call wires the IM share view model into the adapter. Later
     * dialog shows skip that step.
     */
    private boolean imShareInitPending = true;
    /**
     * Current media, set by the Media subscription in doOnViewCreated. Several handlers
     * (dislikeVideo, openCooperation, the duet popup) read it without a null check, so they depend
     * on that subscription having run.
     */
    private Media media;
    private Music music;
    private VoteInfo voteInfo;
    private LinearLayout voteContainer;
    /**
     * With voteViewHidden, records whether the timed show or hide has already run for this
     * playback pass. updateVoteVisibility clears both when progress goes back before the start
     * time.
     */
    private boolean voteViewShown;
    /**
     * Lets onPlayProgress auto-open the vote result only on the first progress tick that
     * qualifies.
     */
    private boolean firstVoteResultPending = true;
    /**
     * Latest play progress of this block's media, in the player's units. recordWatchTime adds it
     * to the daily watch total and the bad-video event reports it.
     */
    private long watchDuration = 0L;
    /**
     * Last duration reported by the player. Live wallpaper checks use it, so before the first
     * progress tick they see 0.
     */
    private long mediaDuration;
    /**
     * Makes showLoginScenesTips evaluate its timing once per block instance. It is set after the
     * check whether or not the login panel was shown.
     */
    private boolean loginPanelShown;
    private LitePopUpWindow personalMessageGuide;
    private LitePopUpWindow flashGuidePopup;
    private ProgressBar progressBar;
    private HSImageView avatarView;
    private int avatarSize;
    private HSImageView liveAvatarView;
    private int liveAvatarSize;
    private FrameLayout liveAvatarContainer;
    private RotateHeadView liveRotateHead;
    private ViewPropertyAnimator avatarAnimator;
    private ViewPropertyAnimator fadeInAnimator;
    private LitePopUpWindow moreActionGuidePopup;
    private boolean voteViewHidden;
    /**
     * Sticker, MV template and music for the next openVideoRecord call. clearShareTargets clears
     * all three before each record entry sets the one it needs.
     */
    private String stickerId;
    private String mvId;
    /**
     * True to duet the shown video, false to duet the origin item loaded through MusicViewModel.
     * openVideoRecord picks the duet id and cooperation type from it.
     */
    private boolean duetCurrentVideo = true;
    private Fragment fragment;
    private DuetInfo duetInfo;
    private DuetDetailPopupWindow duetPopupWindow;
    @Inject
    FullScreenManager dialogGuard;
    @Inject
    FollowVideoEventHub commentNumberHolder;
    @Inject
    ILogin loginService;
    @Inject
    GuideViewTracker guideManager;
    @BindView(R.layout.hr5)
    TextView mCommentsNumView;
    @BindView(2131495451)
    TextView mLikeVideoView;
    @BindView(2131497609)
    TextView mTurnVideoView;
    @BindView(2131497608)
    View mTurnVideoLayout;
    @BindView(2131496962)
    HSImageView shareVideoIcon;
    @BindView(2131496964)
    TextView mShareVideoText;
    @BindView(2131496963)
    View mShareVideoLayout;
    @BindView(2131497607)
    ImageView turnVideoIcon;
    @Inject
    ICommerceService commerceService;
    private boolean isCommentListShowing;
    @Inject
    ActivityMonitor activityMonitor;
    @Inject
    ShareDialogController shareDialogManager;
    @Inject
    BegPraiseDialogManager begPraiseManager;
    @Inject
    ProfilePreloader preProfileLoader;
    /**
     * Its isOneDraw() result gates several share-menu entries, the more-action guide and the
     * comment-visibility rules.
     */
    @Inject
    PrimaryFeedFragment oneDrawChecker;
    @Inject
    VigoUpdateHelper vigoUpdateDialogManager;
    /**
     * Its isSideNav() result is checked with isOneDraw() when deciding whether to hide the comment
     * input for logged-in users.
     */
    @Inject
    AdPolicy sideNavController;
    @Inject
    IPlugin pluginService;
    @Inject
    IMobileOAuth mobileOAuth;
    /**
     * Created once, in the first bindAuthor call, for the author bound at that moment.
     * followAuthor logs and does nothing while it is null.
     */
    IFollowService followService;
    protected IUser author;
    @Inject
    FeedDataManager feedCityUpdater;
    /**
     * Helper for full-screen adaptation. It is bound to the feed item in doOnViewCreated and
     * unbound in onDestroyView, and it supplies the slide-up animation after play success.
     */
    @Inject
    AdaptiveBlockView adaptScreenHelper;
    /**
     * True when the vote creator's encrypted id equals the current user's. Creators count as
     * having voted and their sticker clicks are not logged.
     */
    private boolean isVoteCreator;
    @Inject
    IUserCenter userCenter;
    @Inject
    DetailNavManager detailNavigator;
    @Inject
    Share share;
    @Inject
    ShareDialogBuilder shareDialogBuilder;
    @Inject
    IM imService;
    @Inject
    FlashShareHeadViewProcessor flashShareHelper;
    @Inject
    IVideoActionMocService videoActionMocService;
    @Inject
    Provider<AppVersionProvider> guideProvider;
    @Inject
    ListenableMediaPlayer mediaPlayer;
    @Inject
    IHSHostConfig hostConfig;
    /**
     * Set once updateVoteVisibility hides the vote at its end time. From then on
     * updateVoteVisibility does nothing for this block instance, even after a rewind.
     */
    private boolean voteAutoHidden = false;
    /**
     * Makes the vote-sticker show event fire once per block instance.
     */
    private boolean voteShowUnreported = true;
    private FlameDisplayOperator flameOperator;
    private FrameLayout flameContainer;
    private boolean useNewLayout;
    /**
     * Feed item captured with each Media emission. Ad-style checks in the like, share and
     * background methods use this field rather than re-reading the block data.
     */
    private FeedItem feedItem;
    /**
     * Set by animateShareIcon when the swap starts. Until the page is hidden again it stops
     * onPlayFinishShareIcon from queuing another swap.
     */
    private boolean shareIconShown = false;
    /**
     * Despite the name, marks that recordNoClickShare has already counted this shown icon, so one
     * showing is counted once.
     */
    private boolean shareIconClicked = false;
    /**
     * Held in fields so the FRAGMENT_PRIMARY handler can cancel pending posts when the page stops
     * being primary.
     */
    private Runnable hotCommentRunnable = () -> this.showHotCommentBubble();
    private Runnable marqueeRunnable = () -> this.startMarqueeEmoji();
    private ArrayList<ItemComment> hotComments;
    /**
     * Adapt-resource observer. A value greater than 0 means full-screen adaptation and null values
     * are ignored. It is removed in onDestroyView.
     */
    private Observer<Integer> adaptResObserver = integer -> {
        if (integer != null) {
            refreshBottomLayout(integer > 0);
        }
    };

    private ClickIntervalChecker clickIntervalChecker = new ClickIntervalChecker(2000L);

    /**
     * Share-menu action that starts the live wallpaper flow for this.media, which is read when the
     * action runs. On failure it clicks the share layout, or the turn layout when the share layout
     * is null, which runs onShareClick again.
     */
    Action startWallpaperAction = () -> new LiveWallPaperController(this.getContext(), new LiveWallPaperController.Callback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
            View targetLayout;
            if (DetailBottomActionBlock.this.mShareVideoLayout != null) {
                targetLayout = DetailBottomActionBlock.this.mShareVideoLayout;
            } else {
                targetLayout = DetailBottomActionBlock.this.mTurnVideoLayout;
            }
            if (targetLayout != null) {
                targetLayout.performClick();
            }
        }
    }).startLiveWallPaperAction(this.media);

    // Controls the "see more" bubble shown next to the author avatar
    private FullScreenView fullScreenCallback = new FullScreenView() {
        @Override
        public boolean isFullScreenShowing() {
            // Reports whether the bubble is showing, so onDestroyView and hide_all_bubble know
            // whether to dismiss it.
            return DetailBottomActionBlock.this.mSeeMoreBubble.getVisibility() == View.VISIBLE;
        }

        @Override
        public void dismissFullScreen() {
            DetailBottomActionBlock.this.mIsShowingAvatarPopup = false;
            DetailBottomActionBlock.this.mSeeMoreBubble.setVisibility(View.GONE);
            // Writing profile_guide_show makes shouldShowProfileGuide return false from then on,
            // so the bubble appears once per install's preferences.
            SharedPrefHelper.from(DetailBottomActionBlock.this.mContext, "client_ab").putEnd("profile_guide_show", true);
        }

        @Override
        public void showFullScreen() {
            DetailBottomActionBlock.this.mIsShowingAvatarPopup = true;
            DetailBottomActionBlock.this.mSeeMoreBubble.setVisibility(View.VISIBLE);
            // Logs the tutorial show each time the manager lets the bubble appear.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "video_detail").putModule("author_tab")
                    .putType("more_information").submit("introductory_tutorial_show");
        }
    };

    @Override
    protected BlockType getBlockType() {
        return BlockType.Detail.INSTANCE;
    }

    @Override
    protected void onBlockReset() {
        super.onBlockReset();
    }

    @Override
    protected String getBlockTag() {
        // Also used as the follow source tag. bindAuthor handles only follow states whose source
        // equals this tag, so follows started elsewhere do not trigger these toasts and logs.
        return "DetailBottomActionBlock";
    }

    /**
     * Handles a tap on the like view (id b_s) in the flash layouts. A guest gets the login flow. A
     * logged-in user sees flashView scaled through the given keyframes over 300ms, then either a
     * toast when the media is their own or a key_send_flash_click_action flag for another block to
     * act on. Double taps are filtered by the b_s id.
     */
    final void onSendFlashClick(View flashView, float[] scales, View clickedView) {
        if (!ClickGuard.isDoubleClick(R.id.b_s) && this.media != null) {
            if (!this.userCenter.isLogin()) {
                GraphProvider.combinationGraph().provideILogin()
                        .login(this.getActivity(), new LoginRunnableCallback(), ILogin.LoginInfo.builder(38).build());
            } else {
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(flashView,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, scales),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, scales));
                animator.setDuration(300L);
                animator.start();
                if (this.media != null && this.userCenter.currentUserId() == this.media.author.getId()) {
                    IESUIUtils.displayToast(this.getContext(), R.string.cyl);
                } else {
                    // Only writes the data key. The flash itself is sent by whatever observes
                    // key_send_flash_click_action.
                    this.putData("key_send_flash_click_action", Boolean.TRUE);
                }
            }
        }
    }

    final void onHelloClickHandler(View view) {
        // Tapping the flash guide popup closes it and frees its guide slot.
        this.dismissFlashGuide();
    }

    /**
     * Reapplies bottom spacing when the adapt state or the login state changes. For ads in i18n
     * builds, pure-show ads that are not full screen have 44dp taken off the current share and
     * turn margins. Ads in other builds go to the adapt helper. Non-ads go through
     * setCommentVisibility.
     */
    private void refreshBottomLayout(boolean isFullScreen) {
        FeedItem feedItem = this.getData(FeedItem.class);
        if (AdHelper.isAD(feedItem)) {
            SSAd ad = AdHelper.fromFeed(feedItem);
            if (AppConfig2.IS_I18N) {
                ViewGroup.MarginLayoutParams shareLayoutParams = (ViewGroup.MarginLayoutParams) this.mShareVideoLayout.getLayoutParams();
                ViewGroup.MarginLayoutParams turnLayoutParams = (ViewGroup.MarginLayoutParams) this.mTurnVideoLayout.getLayoutParams();
                if (ad.isPureshow() && !isFullScreen) {
                    // The subtraction uses the current margin, so each qualifying call moves the
                    // layouts down by another adBottomMargin.
                    shareLayoutParams.bottomMargin -= adBottomMargin;
                    turnLayoutParams.bottomMargin -= adBottomMargin;
                }

                this.mShareVideoLayout.setLayoutParams(shareLayoutParams);
                this.mTurnVideoLayout.setLayoutParams(turnLayoutParams);
            } else {
                this.setAdaptFullScreenState(isFullScreen);
            }
        } else {
            this.setCommentVisibility(isFullScreen);
        }

    }

    private void trackHeadlineIconShow(String trackLabel, boolean userState) {
        this.submitShareEvent(trackLabel, V3Utils.TYPE.SHOW, "hit_headline_icon_show", userState);
    }

    /**
     * Logs a share-module event for the promotion (headline) entry. It returns early when there is
     * no media or the label is empty. orer_type is for_myself when the viewer is the author, and
     * activity_id falls back to -1 when the media has no activity.
     */
    private void submitShareEvent(String trackLabel, V3Utils.TYPE eventType, String eventName, boolean userState) {
        Media media = this.getData(Media.class);
        if (media == null || StringUtils.isEmpty(trackLabel)) {
            return;
        }
        String enterFrom = this.getString("enter_from");
        V3Utils.EventBuilder eventBuilder = V3Utils.newEvent(eventType, V3Utils.BELONG.BUSINESS, "video_detail").putModule("share").put("position", trackLabel).put("enter_from", enterFrom).put("source", enterFrom).put("video_id", media.getId()).put("user_id", media.getAuthor().getId()).put("orer_type", userState ? "for_myself" : "for_other");
        eventBuilder = eventBuilder.put("activity_id", media.getActivity() != null ? (Object) media.getActivity().getActivityId() : (Object) Integer.valueOf(-1));
        eventBuilder.submit(eventName);
    }

    private void onDownloadSaved(String path, Media media) {
        // Puts the download dot back and hides the ring before any share popup, so the button is
        // usable again.
        this.resetSaveProgress();
        this.showDownloadSharePopup(path, media);
    }

    /**
     * Runs each time the share dialog with IM friends is shown. It enables the friend row, wires
     * the adapter to its view model on the first call only, and subscribes to "share to friend"
     * and "@ friend" taps. Both subscriptions are disposed when the dialog is dismissed and are
     * also registered with the block for teardown. Errors from either stream are ignored.
     */
    private void setupImShare(ShareDialog2 shareDialog2) {
        Media media = this.getData(Media.class);
        shareDialog2.enableImShare().setAdapter(this.imShareAdapter);
        Disposable goAtDisposable;
        Disposable shareUserDisposable;
        if (this.imShareInitPending) {
            this.imShareInitPending = false;
            this.imShareViewModel = this.getViewModel(ImShareViewModel.class);
            this.imShareAdapter.setViewModel(this.imShareViewModel);
            this.imShareAdapter.setPayload("");
        }
        shareUserDisposable = this.imShareAdapter.shareMediaToUser().subscribe(model -> {
            // Opens the chat share dialog for the tapped friend. The confirmation toast is posted
            // 200ms after the dialog's listener fires, then the share is logged as hotsoon_friend
            // and the share sheet is closed.
            ChatMediaShareDialog dialog = ChatMediaShareDialog.newInstance(model, media.getMixId(), this.getData(FeedDataKey.class), 1, "bottom_tab", "video_detail");
            dialog.setListener(() -> {
                this.getHandler().postDelayed(() -> {
                    IESUIUtils.displayToast(this.getActivity(), R.string.ix0);
                }, 200L);
            });
            dialog.show(this.getFragmentManager(), "chat_share");
            this.submitDownloadEvent(media, "hotsoon_friend");
            shareDialog2.dismiss();
        }, throwable -> {
        });
        goAtDisposable = this.imShareAdapter.goAtFriend().subscribe(o -> {
            // The "@ friend" tap uses the same route as the CHAT_MEDIA share action and is logged
            // as letter.
            this.openAtFriend();
            this.submitDownloadEvent(media, "letter");
            shareDialog2.dismiss();
        }, throwable -> {
        });
        this.register(shareUserDisposable);
        this.register(goAtDisposable);
        // Disposing both subscriptions here keeps each dialog showing tied to its own pair.
        // Without it, every reopen would add more live handlers.
        shareDialog2.setDisMissListener(d -> {
            try {
                shareUserDisposable.dispose();
                goAtDisposable.dispose();
            } catch (Throwable ignored) {
            }

        });
        // Starts loading friends only when the view model was obtained, which happens on the first
        // call.
        if (this.imShareViewModel != null) {
            this.imShareViewModel.start();
        }

    }

    /**
     * Logs a share-platform click. The v3 event gets the author, music, hashtag and watermark
     * fields only when present, and a video id of -1 when there is no media. The legacy v1 event
     * and the v1 compatibility flag are skipped when filter_v1_log is set. The ad share tracker is
     * always called.
     */
    private void submitShareClick(IShareItem shareItem, String module) {
        Media media = this.getData(Media.class);
        boolean isNativeAd = media != null && media.isNativeAd();
        String oldEvent = EventNameFormatter.formatEvent(isNativeAd, "share_video");
        String newEvent = EventNameFormatter.formatEvent(isNativeAd, "video_share");
        boolean filterV1Log = this.getBoolean("filter_v1_log");
        // Falls back to an empty string when the media or its video model is missing, and the
        // watermark field is then left out.
        String suffixLogo = media != null && media.getVideoModel() != null ? media.getVideoModel().getSuffixLogoId() : "";
        final String finalSuffixLogo = suffixLogo;
        V3Utils.EventBuilder eventBuilder = V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_interact", "video_detail").putEnterFrom(this.getString("enter_from")).putModule(module).putSource(this.getString("source"));
        eventBuilder = eventBuilder.put("platform", shareItem.getDotName());
        eventBuilder = eventBuilder.put("position", "bottom_tab");
        eventBuilder = eventBuilder.putif((media != null && media.getAuthor() != null), (eventBuilder1) -> eventBuilder1.putUserId(media.getAuthor().getId()));
        eventBuilder = eventBuilder.put("request_id", this.getString("request_id"));
        eventBuilder = eventBuilder.putLogPB(this.getString("log_pb"));
        eventBuilder = eventBuilder.putif(!filterV1Log, V3Utils.EventBuilder::compatibleWithV1);
        eventBuilder = eventBuilder.put("video_id", media == null ? -1L : media.getId());
        eventBuilder = eventBuilder.putif((media != null && media.getMusic() != null), (eventBuilder1) -> {
            eventBuilder1.put("music", media.getMusic().getMusicName());
            eventBuilder1.put("music_id", media.getMusic().getId());
        });
        eventBuilder = eventBuilder.putif((media != null && media.getHashTag() != null), (eventBuilder1) -> {
            eventBuilder1.put("hashtag_content", media.getHashTag().getTitle());
            eventBuilder1.put("hashtag_id", media.getHashTag().getId());
        });
        eventBuilder = eventBuilder.putif(!TextUtils.isEmpty(finalSuffixLogo), (eventBuilder1) -> eventBuilder1.put("watermark_video_keyword", finalSuffixLogo));
        eventBuilder = eventBuilder.put("video_type", MediaTypeUtils.getMediaType(media));
        eventBuilder.putType("").submit(newEvent);
        if (!filterV1Log) {
            EventFactory.newEvent(oldEvent, shareItem.getDotName(), media == null ? -1L : media.getId()).put("position", "bottom_tab").requestId(this.getString("request_id")).logPB(this.getString("log_pb")).source(this.getString("v1_source")).submit();
        }
        DetailEventTracker.mocAdShare(this, media);
    }

    /**
     * A tap on the hot-comment bubble brings the comment input back, hides the bubble, opens the
     * comment list through the normal click path, and logs the comment.
     */
    final void onHotCommentClick(View bubble, ItemComment comment, View clickedView) {
        this.commentVideo.setVisibility(View.VISIBLE);
        bubble.setVisibility(View.GONE);
        this.onCommentViewClick();
        DetailEventTracker.mocHotCommentClick(comment);
    }

    /**
     * Opens the author's live room. The click is always logged, while the intent is built only
     * when an author is bound and is started only when buildIntent returns one. A Bundle keeps the
     * last value put under a key, so video_id ends up as the long media_id and the repeated
     * request_id, log_pb and superior_page_from entries carry the same values. Legacy fields
     * travel in a nested bundle.
     */
    public void openLive() {
        HashMap<String, String> param = new HashMap<>();
        param.put("source", "video_detail");
        EventLogger.onEventV3("click_avatar_living", param);
        if (this.author != null) {
            Bundle logExtra = new Bundle();
            logExtra.putString("request_id", this.getString("request_id"));
            logExtra.putString("log_pb", this.getString("log_pb"));
            logExtra.putString("superior_page_from", this.getString("enter_from"));
            logExtra.putString("video_id", this.getString("video_id"));
            logExtra.putString("source", "author_tab");
            logExtra.putLong("video_id", this.getLong("media_id"));
            logExtra.putString("superior_page_from", this.getString("enter_from"));
            logExtra.putString("request_id", this.getString("request_id"));
            logExtra.putString("log_pb", this.getString("log_pb"));
            Bundle v1Bundle = new Bundle();
            v1Bundle.putString("enter_from", "video_detail");
            v1Bundle.putString("superior_page_from", this.getString("v1_source"));
            v1Bundle.putLong("video_id", this.getLong("video_id"));
            v1Bundle.putString("request_id", this.getString("request_id"));
            v1Bundle.putString("log_pb", this.getString("log_pb"));
            logExtra.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", v1Bundle);
            Intent intent = LiveDetailActivity.buildIntent(this.mContext, this.author, "video_detail", logExtra);
            if (intent != null) {
                this.mContext.startActivity(intent);
            }
        }

    }

    /**
     * Follow-button tap. As in the other handlers, media ids of 2 or less are ignored.
     */
    final void onAvatarFollowClick(View rootView) {
        Media media = this.getMedia();
        if (media != null && media.getId() > 2L) {
            this.followAuthor();
        }
    }

    /**
     * Runs for every non-null Item emission. A cached copy of the author wins for follow status,
     * and a new author is added to the cache. The follow button is hidden for the viewer's own
     * videos, and its visibility is left alone while its animation plays. The follow service and
     * its state subscription are created once. A success plays the follow animation, whose end
     * listener hides the button, and a failure shows the button at frame 0. checkFollowVisibility
     * runs last, so the new-follow-feed rule overrides the choices made above.
     */
    protected void bindAuthor(Item item) {
        this.author = item.author();
        if (this.author != null) {
            IUser currentUser = this.userCenter.getCacheUser(this.author.getId());
            if (currentUser != null) {
                this.author.setFollowStatus(currentUser.getFollowStatus());
            } else {
                this.userCenter.cache(this.author);
            }

            if (this.author.getId() == this.userCenter.currentUserId()) {
                this.mFollowView.setVisibility(View.GONE);
            } else {
                boolean showFollow = this.author.notFollowed();
                if (!this.mFollowView.isAnimating()) {
                    this.mFollowView.setVisibility(showFollow ? View.VISIBLE : View.GONE);
                }
            }

            FrescoImages.bindAvatar(this.avatarView, this.author.getAvatarThumb(), this.avatarSize, this.avatarSize);
            Disposable followStatusDisposable;
            Observable<FollowState> followStateObservable;
            if (this.followService == null) {
                this.followService = GraphProvider.combinationGraph().provideIFollowServiceCreateFactory().createService(this.getActivity(), this.author);
                followStateObservable = this.followService.observeFollowState();
                // This map step runs for every follow state, including ones from other sources.
                // The filter after it only limits the toasts and logs.
                Observable<FollowState> mapStateObservable = followStateObservable.map((state) -> {
                    if (state.isSuccess()) {
                        this.mFollowView.setVisibility(View.VISIBLE);
                        this.mFollowView.playAnimation();
                    } else if (state.isFail()) {
                        this.mFollowView.setVisibility(View.VISIBLE);
                        this.mFollowView.setProgress(0.0F);
                    }

                    return state;
                });
                // UI status codes act as follows: 1 logs a follow as login or guest, 2 shows the
                // follow guide and preloads the profile, 4 shows a toast, 5 passes the throwable
                // to the API error helper, and 6 logs a guest-login follow.
                followStatusDisposable = mapStateObservable.filter((state) -> state.equalsFrom(this.getBlockTag())).subscribe((state) -> {
                    switch (state.getUIStatus()) {
                        case 1:
                            if (this.userCenter.isLogin()) {
                                this.videoActionMocService.mocFollow(BaseGuestMocService.UserStatus.LOGIN, this);
                            } else {
                                this.videoActionMocService.mocFollow(BaseGuestMocService.UserStatus.GUEST, this);
                            }
                            break;
                        case 2:
                            this.guideProvider.get().checkAndShowGuide(this.getActivity(), "video", "follow", this.getActivity().getResources().getString(R.string.k_f));
                            // Skips the preload when the media says its profile is already
                            // prefetched.
                            if (!this.getMedia().prefetchProfile) {
                                this.preProfileLoader.preloadFeedInitial(this.author.getId(), this.author.getEncryptedId());
                            }
                            break;
                        case 4:
                            IESUIUtils.displayToast(this.getActivity(), R.string.jpt);
                            break;
                        case 5:
                            ApiErrorHelper.handleException(this.getActivity(), state.getThrowable());
                            break;
                        case 6:
                            this.videoActionMocService.mocFollow(BaseGuestMocService.UserStatus.GUEST_LOGIN, this);
                            break;
                        default:
                            break;
                    }

                });
                this.register(followStatusDisposable);
            }
        }

        this.checkFollowVisibility();
    }

    private void showFollowIconIfNeeded() {
        // Hands the profile bubble to the full-screen manager, which decides when showFullScreen
        // runs.
        this.dialogGuard.requestShow(this.fullScreenCallback);
    }

    private void hideCommentView() {
        // INVISIBLE rather than GONE, so the input keeps its space and the bar does not shift.
        this.commentVideo.setVisibility(View.INVISIBLE);
    }

    /**
     * onCommentTapI through onCommentTapM are set as the comment icon's click handler by different
     * style branches in doOnViewCreated. Each one forwards to onCommentViewClick.
     */
    final void onCommentTapI(View rootView) {
        this.onCommentViewClick();
    }

    final void onCommentTapK(View rootView) {
        this.onCommentViewClick();
    }

    final void onCommentTapL(View rootView) {
        this.onCommentViewClick();
    }

    /**
     * Clears the record-entry targets. Each share action sets only the one it needs after this, so
     * a sticker from an earlier tap cannot carry into a template or duet recording.
     */
    private void clearShareTargets() {
        this.stickerId = null;
        this.mvId = null;
        this.music = null;
    }

    private void updateTurnLayoutDistance() {
        // Posted so the distance is measured after layout. The value is the pixel gap between the
        // turn layout's bottom and the block's bottom, published for other blocks.
        this.mTurnVideoLayout.post(() -> {
            this.putData("detail_turn_layout_to_bottom_distance", this.mView.getBottom() - this.mTurnVideoLayout.getBottom());
        });
    }

    /**
     * Preference flags that feed isLoginSupported. Together with the last mobile number they
     * decide whether a one-tap login panel is worth prompting.
     */
    private boolean canEnvOneLogin() {
        return PreferenceKeys.HTS_RECOMMEND_CAN_ENV_ONE_LOGIN.getValue();
    }

    private boolean canAwemeQuickLogin() {
        return PreferenceKeys.HTS_RECOMMEND_CAN_AWEME_QUICK_LOGIN.getValue();
    }

    @Override
    public void dismissFullScreen() {
        if (this.voteAnimatorSet != null) {
            this.voteAnimatorSet.cancel();
        }

    }

    @Override
    public boolean enableReuseView() {
        return R.layout.hif == this.getLayoutResource();
    }

    @Override
    public boolean isFullScreenShowing() {
        return this.voteAnimatorSet != null && this.voteAnimatorSet.isRunning();
    }

    @Override
    public void resetView() {
        super.resetView();
        if (this.detailVoteView != null) {
            this.detailVoteView.reset();
        }

    }

    @Override
    public void showFullScreen() {
        if (!this.isCityRevise()) {
            this.animateShareIcon(this.turnVideoIcon, this.shareVideoIcon);
        }

    }

    final void onPopupDismissClick(View view) {
        // Click handler of the more-action popup, so the popup exists whenever this runs.
        this.moreActionGuidePopup.dismiss();
    }

    final void onCommentTapJ(View rootView) {
        this.onCommentViewClick();
    }

    private void dismissFlashGuide() {
        // Besides closing the popup, frees the guide slot so other guides can claim it.
        if (this.flashGuidePopup != null) {
            this.flashGuidePopup.dismiss();
            this.guideManager.removeGuideView("NAME_SEND_FLASH_VIG_CITY_GUIDE");
        }

    }

    /**
     * Runs at every play end. It needs the city-revise layout and a closed comment list, closes
     * any copy already showing, and shows the guide only while the preference says it was never
     * shown.
     */
    private void showPersonalMessageGuideIfAllowed() {
        if (!this.isCommentListShowing && this.isCityRevise()) {
            this.dismissPersonalMessageGuide();
            if (!LivePreferenceKeys.HAS_SHOW_PERSONAL_MESSAGE_GUIDE.getValue()) {
                this.showPersonalMessageGuide();
            }

        }
    }

    private void dismissPersonalMessageGuide() {
        if (this.personalMessageGuide != null) {
            this.personalMessageGuide.dismiss();
            this.guideManager.removeGuideView("NAME_PERSONAL_MESSAGE_GO_GUIDE");
        }

    }

    private void bindPersonalMessageButton() {
        // Only a visible message button gets the click, and only the personal-message layouts have
        // one.
        ImageView imageView = (ImageView) this.mView.findViewById(R.id.aiv);
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            imageView.setOnClickListener(v -> this.onHelloClick(v));
        }

    }

    private void observeVisibleHint() {
        // The more-action guide follows the fragment's visibility: it may show when the page
        // becomes visible and is closed when the page is hidden.
        this.register(this.getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe((visibleHint) -> {
            if (visibleHint) {
                this.showMoreActionGuideIfNeeded();
            } else {
                this.dismissMoreActionGuide();
            }

        }));
    }

    private void dismissMoreActionGuide() {
        // Also publishes detail_more_action_shown as false so other blocks know the popup has
        // gone.
        if (this.moreActionGuidePopup != null) {
            this.moreActionGuidePopup.dismiss();
            this.putData("detail_more_action_shown", false);
            this.guideManager.removeGuideView("NAME_MORE_ACTION_GUIDE");
        }

    }

    private void startMarqueeEmoji() {
        MarqueeEmojiView emojiView = (MarqueeEmojiView) this.mView.findViewById(R.id.f6v);
        if (emojiView != null) {
            emojiView.startMarquee();
        }

    }

    private boolean isCityRevise() {
        // Both flags come from block data and default to false when unset, which selects the plain
        // layouts.
        return this.getData("is_city_revise", false);
    }

    private boolean isSendFlashToStranger() {
        return this.getData("vigo_send_flash_to_stranger_enable", false);
    }

    private boolean isFakeAuthor() {
        // True for fake accounts and fake native ads. Avatar clicks and the profile guide skip
        // those.
        return this.getMedia() != null && (this.getMedia().isFakeAccount() || this.getMedia().isFakeNativeAd());
    }

    /**
     * Reads the media from the FeedItem rather than getData(Media.class), and returns null when
     * the item is not a Media.
     */
    private Media getMedia() {
        FeedItem feedItem = this.getData(FeedItem.class);
        return feedItem == null ? null : (feedItem.item instanceof Media ? (Media) feedItem.item : null);
    }

    /**
     * Returns 0 when there is no feed item or item. Player progress and bottom-comment events are
     * matched against this id.
     */
    private long getMediaId() {
        FeedItem feedItem = this.getData(FeedItem.class);
        return feedItem == null ? 0L : (feedItem.item == null ? 0L : feedItem.item.getId());
    }

    private boolean hasAdaptRes() {
        // Must run after adaptFullScreenViewModel is assigned in doOnViewCreated. A null or zero
        // value counts as not adapted.
        Integer adaptRes = (Integer) this.adaptFullScreenViewModel.getAdaptRes().getValue();
        return adaptRes != null && adaptRes > 0;
    }

    private boolean hasLastMobile() {
        return this.mobileOAuth != null && !StringUtils.isEmpty(this.mobileOAuth.getLastMobile());
    }

    private boolean isVigoNativeStyle() {
        // Native ads never use this style, and only i18n builds can.
        if (AdHelper.isNativeAd(this.getData(FeedItem.class))) {
            return false;
        } else {
            return AppConfig2.IS_I18N ? DetailStyleHelper.isVigoStyle() : false;
        }
    }

    private void showLiveWallpaperEntrance() {
        // Only logs the entrance show. The menu entry itself is added in onShareClick under the
        // same check.
        if (LiveWallPaperUtils.isShowLiveWallPaper(this.media, this.mediaDuration)) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "detail_city").submit("dynamic_wallpaper_entrance_show");
        }

    }

    @Override
    public int getLayoutResource() {
        // Native ads take the ad layout table and other media take the table for the detail style.
        return this.getDetailLayoutResource(AdHelper.isNativeAd(this.getData(FeedItem.class)));
    }

    /**
     * A tap on the like view (b_s) animates the dislike-icon view (b_r) through 1.0, 0.9 and 1.0
     * scale. Nothing is bound unless both views are in the layout.
     */
    private void bindLikeClick() {
        final View likeView = this.mView.findViewById(R.id.b_s);
        final View dislikeView = this.mView.findViewById(R.id.b_r);
        final float[] scale = {1.0F, 0.9F, 1.0F};
        if (likeView != null && dislikeView != null) {
            likeView.setOnClickListener(v -> this.onSendFlashClick(dislikeView, scale, v));
        }

    }

    private void showMoreActionGuideIfNeeded() {
        // Requires a closed comment list, one-draw mode, a guide never shown before, and a list
        // position of at least 2 from the activity-scoped list view model. A null position shows
        // nothing.
        if (!this.isCommentListShowing && this.oneDrawChecker.isOneDraw() && !LivePreferenceKeys.HAS_SHOW_MORE_ACTION_GUIDE.getValue()) {
            Integer position = (Integer) this.getViewModelActivity(DetailListViewModel.class).detailCurrentPosition().getValue();
            if (position != null && position >= 2) {
                this.dismissMoreActionGuide();
                this.showMoreActionGuide();
            }
        }
    }

    private boolean isHotCommentStyle() {
        // Hot-comment features exist only in non-i18n builds, for non-ad media, in detail style
        // 13.
        if (AppConfig2.IS_I18N) {
            return false;
        } else {
            return AdHelper.isAD(this.getData(FeedItem.class)) ? false : DetailStyleHelper.getDetailStyle() == 13;
        }
    }

    /**
     * Chooses between two presentations. When the comment info asks for the icon, the icon is
     * shown now. Otherwise a non-empty comment list is kept, and the FRAGMENT_PRIMARY handler
     * later posts the bubble.
     */
    private void initHotComment() {
        if (this.isHotCommentStyle()) {
            Media media = this.getMedia();
            if (media != null) {
                CommentInfo commentInfo = media.getCommentInfo();
                if (commentInfo != null) {
                    if (commentInfo.showHotCommentIcon) {
                        this.showHotCommentIcon();
                    } else if (!Lists.isEmpty(commentInfo.comments)) {
                        this.hotComments = commentInfo.comments;
                    }

                }
            }
        }
    }

    private void showHotCommentIcon() {
        ImageView view = (ImageView) this.mView.findViewById(R.id.f7k);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // The icon show is logged each time initHotComment finds the flag set.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "video_detail").submit("pm_hotcommenticon_show");
        }

    }

    /**
     * Despite the name, wires the download container (epo) to onDownloadClick. The dot view's
     * visibility then decides whether a tap starts a save or shows a toast.
     */
    private void bindCommentButton() {
        final ImageView dotView = (ImageView) this.mView.findViewById(R.id.enu);
        View container = this.mView.findViewById(R.id.epo);
        if (dotView != null && container != null) {
            container.setOnClickListener(v -> this.onDownloadClick(dotView, v));
        }

    }

    private void resetSaveProgress() {
        // Restores the idle download state. It is also passed to the save call as its failure
        // callback.
        View dotView = this.mView.findViewById(R.id.enu);
        RingProgressBar ringProgress = (RingProgressBar) this.mView.findViewById(R.id.g29);
        if (dotView != null && ringProgress != null) {
            dotView.setVisibility(View.VISIBLE);
            ringProgress.setVisibility(View.INVISIBLE);
            ringProgress.setProgress(0);
        }

    }

    private void observeCommentEvent() {
        // The view model is activity-scoped, so every detail block gets the event. Only the
        // visible block whose media id matches opens the comment input.
        ViewModelProviders.of(this.getActivity()).get(DetailBottomCommentEventViewModel.class).getBottomCommentEvent().observe(this.getFragment(), (mediaId) -> {
            if (this.getBoolean("FRAGMENT_USE_VISIBLE_HINT") && mediaId != null && mediaId == this.getMediaId()) {
                this.onCommentPublicClick();
            }

        });
    }

    /**
     * In the new follow feed, the follow button stays hidden for the author's first videos. For
     * example, with a setting of 3, videos at author positions 0, 1 and 2 hide it and position 3
     * keeps the state set by bindAuthor.
     */
    private void checkFollowVisibility() {
        FeedDataKey dataKey = this.getData(FeedDataKey.class);
        if (FollowFeedKeys.isNewFollowFeed(this.userCenter.isLogin(), dataKey)) {
            int followStateCount = SettingKeys2.FOLLOW_HOT_USER_RECOMMEND_FOLLOW_STATE_COUNT.getValue();
            Object item = this.getData(IPlayable.class);
            if (item instanceof Media) {
                Media media = (Media) item;
                int currentPosition = this.detailNavigator.getVideoPositionOfAuthor(media);
                if (currentPosition < followStateCount) {
                    this.mFollowView.setVisibility(View.GONE);
                }
            }
        }

    }

    private boolean isNewDetailStyle() {
        // The new 14 and 15 styles have the avatar, follow button and profile bubble. Native ads
        // are excluded.
        if (AdHelper.isNativeAd(this.getData(FeedItem.class))) {
            return false;
        } else {
            return DetailStyleHelper.isNew14() || DetailStyleHelper.isNew15();
        }
    }

    /**
     * Slides the vote button 300px up and to the left while fading it out over 500ms.
     * showVoteButton(true) runs the exact reverse.
     */
    private void animateVoteButtonHide() {
        if (this.voteContainer != null) {
            this.voteContainer.setVisibility(View.VISIBLE);
            this.voteContainer.setAlpha(1.0F);
            this.voteContainer.animate().alpha(0.0F).translationXBy(-300.0F).translationYBy(-300.0F).setDuration(500L).start();
        }
    }

    /**
     * Has a side effect: when playback is disabled it shows the stored tip as a toast before
     * returning true. Both keys are written by the disabled-play observer in doOnViewCreated.
     */
    private boolean isPlayDisabled() {
        Boolean disablePlay = this.getData("disable_play_media", Boolean.class);
        String disablePlayTips = this.getData("disable_play_media_tips", String.class);
        if (disablePlay != null && disablePlay) {
            IESUIUtils.displayToast(this.getContext(), disablePlayTips);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the accessibility label for the comment button: the current count text, or an empty
     * string when it has none, followed by a localized suffix. The like and share variants below
     * work the same way.
     */
    private void updateCommentContentDesc() {
        CharSequence content = "";
        if (this.mCommentsNumView != null) {
            content = this.mCommentsNumView.getText();
        }

        if (content == null) {
            content = "";
        }

        View view = this.getView().findViewById(R.id.ej1);
        if (view != null) {
            view.setContentDescription(content + ResourceUtils.getString(R.string.jmk));
        }

    }

    private void updateLikeContentDesc() {
        CharSequence content = "";
        if (this.mLikeVideoView != null) {
            content = this.mLikeVideoView.getText();
        }

        if (content == null) {
            content = "";
        }

        View view = this.getView().findViewById(R.id.fhj);
        if (view != null) {
            view.setContentDescription(content + ResourceUtils.getString(R.string.jms));
        }

    }

    private void updateShareContentDesc() {
        CharSequence content = "";
        if (this.mTurnVideoView != null) {
            content = this.mTurnVideoView.getText();
        }

        if (content == null) {
            content = "";
        }

        // Unlike the comment and like variants, this one does no view lookup and sets the label
        // directly on the turn layout.
        this.mTurnVideoLayout.setContentDescription(content.toString() + ResourceUtils.getString(R.string.jn1));
    }

    /**
     * Registers this block for player progress only when the layout has a progress bar. Each time
     * the page becomes visible the bar is reset to 0, so a new play does not start with the
     * previous fill.
     */
    private void initLoadingBar() {
        this.progressBar = (ProgressBar) this.mView.findViewById(R.id.h5n);
        if (this.progressBar != null) {
            this.mediaPlayer.addOnPlayProgressListener(this);
            this.register(this.getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe((visibleHint) -> {
                if (visibleHint != null && visibleHint && this.progressBar != null) {
                    this.progressBar.setProgress(0);
                }

            }));
        }

    }

    private boolean isLoginSupported() {
        // Java's && binds tighter than ||, so this reads as (environment one-login and a stored
        // encrypted id) or a last mobile number or quick login. For example, with no encrypted id
        // but quick login enabled, it returns true.
        return this.canEnvOneLogin() && !TextUtils.isEmpty(PreferenceKeys.HOTSOON_LAST_LOGIN_ENCRYPTED_ID.getValue()) || this.hasLastMobile() || this.canAwemeQuickLogin();
    }

    /**
     * Counts a shown share icon once. If the share menu was never opened, the consecutive no-click
     * counter goes up by 1, and if it was opened the counter goes back to 0. onPlayFinishShareIcon
     * stops swapping once the counter reaches the configured maximum.
     */
    private void recordNoClickShare() {
        if (this.shareIconShown && !this.shareIconClicked) {
            if (!this.shareMenuOpened) {
                LivePreferenceKeys.VIDEO_SHARE_ICON_NO_CLICK_CONSECUTIVE_TIME.setValue(LivePreferenceKeys.VIDEO_SHARE_ICON_NO_CLICK_CONSECUTIVE_TIME.getValue() + 1);
            } else {
                LivePreferenceKeys.VIDEO_SHARE_ICON_NO_CLICK_CONSECUTIVE_TIME.setValue(0);
            }

            this.shareIconClicked = true;
        }
    }

    private void sendAdOtherClickEvent() {
        // Only ads at ad position 6 send this event. Failures while building or sending the JSON
        // are swallowed so the comment click still goes through.
        boolean isFromCard = this.getInt("ad_position") == 6;
        SSAd ssAd = AdHelper.fromFeed(this.getData(FeedItem.class));
        if (isFromCard && ssAd != null) {
            try {
                JSONObject eventParams = new JSONObject();
                long groupId = 0L;
                String logExtra = "";
                int isFromAd = 6;
                eventParams = ssAd.buildEventCommonParamsWithExtraData(isFromAd, groupId, logExtra, eventParams);
                AdEventReporter3.onEvent(this.getContext(), "draw_ad", "otherclick", ssAd.getId(), 0L, eventParams);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Like button. It skips ids of 2 or less and disabled playback. An update dialog, when one is
     * due, takes the tap instead of the like.
     */
    @OnClick({2131495453})
    public void onLikeVideoClick() {
        Media media = this.getData(Media.class);
        if (media != null && media.getId() > 2L && !this.isPlayDisabled()) {
            if (this.vigoUpdateDialogManager.canShow("video_like")) {
                this.vigoUpdateDialogManager.showDialog("video_like", this.getFragmentManager());
            } else {
                this.dislikeOrLike(false);
            }
        }

    }

    private void bindCommentTaskList() {
        TextSwitcher commentTaskSwitcher = (TextSwitcher) this.mView.findViewById(R.id.asj);
        // The carousel runs only when the comment input is visible with a non-zero height, so a
        // collapsed full-screen input never cycles text.
        if (commentTaskSwitcher != null && this.commentVideo != null && this.commentVideo.getLayoutParams().height != 0 && this.commentVideo.getVisibility() == View.VISIBLE) {
            Media media = this.getData(Media.class);
            if (media != null) {
                ArrayList<ItemComment> comment = media.getOutShowComments();
                if (comment != null) {
                    // Null comments are removed first. An empty result starts no carousel.
                    List<ItemComment> commentList = CollectionsKt.filterNotNull(comment);
                    if (!commentList.isEmpty()) {
                        CommentCarousel carousel = new CommentCarousel(this, this.commentVideo, (List) commentList, (TextSwitcher) commentTaskSwitcher);
                        Disposable carouselTask = carousel.registerTask();
                        // The carousel task is registered so the block disposes it with the view.
                        if (carouselTask != null) {
                            this.register(carouselTask);
                        }

                    }
                }
            }
        }
    }

    private void initFlameView() {
        this.flameContainer = null;
        // The experiment value selects one of three flame containers. Any other value leaves the
        // container null, and bindFlameOperator then does nothing even though an operator is
        // created.
        if (ExperimentConfigs.getVideoDetailFlamePositionAdjustType(true) == 0) {
            this.flameContainer = (FrameLayout) this.mView.findViewById(R.id.ao0);
        } else if (ExperimentConfigs.getVideoDetailFlamePositionAdjustType(true) == 1) {
            this.flameContainer = (FrameLayout) this.mView.findViewById(R.id.anh);
        } else if (ExperimentConfigs.getVideoDetailFlamePositionAdjustType(true) == 2) {
            this.flameContainer = (FrameLayout) this.mView.findViewById(R.id.ani);
        }
        this.flameOperator = GraphProvider.combinationGraph().provideIFlameProvideService().provideDetailFlameSendOperator(getFragment());
    }

    private void showPersonalMessageGuide() {
        // Shows nothing when the guide manager refuses the name or the message button is missing.
        if (this.guideManager.addGuideView("NAME_PERSONAL_MESSAGE_GO_GUIDE")) {
            View relativeView = this.mView.findViewById(R.id.aiv);
            if (relativeView != null) {
                View popView = View.inflate(this.mContext, R.layout.c1p, null);
                if (this.personalMessageGuide == null) {
                    this.personalMessageGuide = new LitePopUpWindow();
                }
                // Shown after a 1s delay, below its target. The pre-show hook cancels it when the
                // comment list opened during the delay, and the dismiss listener marks it seen
                // only when the list is closed, so a guide cut short by the list can appear again.
                this.personalMessageGuide.reset().setDelayShow(1000L).setOutSideTouchable(true).setPositionRelateToTarget(2).setTargetAlignPosition(0.5F).setMarginToTarget((int) UIUtils.dip2Px(this.mContext, 18.0F)).setPreShowHook((unusedWindow) -> !this.isCommentListShowing).setContentAbsoluteAlignPosition((int) UIUtils.dip2Px(this.mContext, 18.0F), true).setOnDismissListener(() -> {
                    if (!this.isCommentListShowing) {
                        LivePreferenceKeys.HAS_SHOW_PERSONAL_MESSAGE_GUIDE.setValue(true);
                    }

                }).show(relativeView, popView);
            }
        }
    }

    private void openPersonalMessage() {
        // A guest is sent to login, and the callback calls this method again after success. A
        // logged-in user opens chat unless the author's chat restriction is 2 and their follow
        // status is not 2, in which case a centered toast is shown.
        if (!this.userCenter.isLogin()) {
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(10).promptMsg(ResourceUtils.getString(R.string.js6)).build();
            GraphProvider.combinationGraph().provideILogin().login(this.getActivity(), new LoginRunnableCallback(() -> this.openPersonalMessage()), info);
        } else {
            IUser author = this.getData(Item.class).author();
            if (author != null) {
                if (author.getChatRestriction() == 2 && author.getFollowStatus() != 2) {
                    ToastUtils.centerToast(this.getContext(), R.string.d2i);
                } else {
                    this.imService.chat(this.mContext, String.valueOf(author.getId()), "city_video_detail", "personal_message");
                }

            }
        }
    }

    /**
     * A guest gets a login prompt with no retry callback. A logged-in user is routed to the
     * @-friend page with the media's mix id and feed key, under request code 4369.
     */
    private void openAtFriend() {
        if (!this.userCenter.isLogin()) {
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(16).promptMsg(ResourceUtils.getString(R.string.js6)).build();
            GraphProvider.combinationGraph().provideILogin().login(this.getActivity(), null, info);
        } else {
            Media media = this.getData(Media.class);
            SmartRouter.buildRoute(this.mContext, "//at_friend").withParam("key_at_type", 2).withParam("extra_at_chat_from_tab", "bottom_tab").withParam("extra_at_chat_media_id", media.getMixId()).withParam("extra_at_chat_feed_key", (Parcelable) this.getData(FeedDataKey.class)).withParam("enter_from", this.getString("event_page")).withParam("source", "comment").open(4369);
        }

    }

    /**
     * Moves the avatar horizontally to the bubble's right edge minus 32dp over 1s with an
     * ease-in-out curve, then hides it. It does nothing when either view is missing from the
     * layout.
     */
    private void startAvatarSlide() {
        View rootContainer = this.mView.findViewById(R.id.f6u);
        final ImageView avatar = (ImageView) this.mView.findViewById(R.id.eii);
        if (rootContainer != null && avatar != null) {
            this.avatarAnimator = avatar.animate();
            this.avatarAnimator.x(rootContainer.getX() + (float) rootContainer.getWidth() - avatarSlideOffset);
            final Interpolator interpolator = PathInterpolatorCompat.create(0.66F, 0.0F, 0.34F, 1.0F);
            this.avatarAnimator.setInterpolator(interpolator);
            this.avatarAnimator.setDuration(1000L);
            this.avatarAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    avatar.setVisibility(View.GONE);
                }
            });
            this.avatarAnimator.start();
        }

    }

    /**
     * Picks the layout for ad media. Non-i18n feed-style ads use hic in style 0 and hid otherwise.
     * Every other path returns him, except i18n ads with interactive button style 2, which get
     * hin. A missing ad also gives him.
     */
    private int getAdLayoutResource() {
        FeedItem feedItem = this.getData(FeedItem.class);
        SSAd ssAd = feedItem == null ? null : AdHelper.fromFeed(feedItem);
        if (ssAd != null && !AppConfig2.IS_I18N && ssAd.getAdModel() != null) {
            IAdModel adModel = ssAd.getAdModel();
            if (adModel.isFeedUIStyle()) {
                return DetailStyleHelper.getDetailStyle() == 0 ? R.layout.hic : R.layout.hid;
            } else {
                return adModel.isDrawUIStyle() ? R.layout.him : R.layout.him;
            }
        } else {
            return ssAd != null && AppConfig2.IS_I18N ? (ssAd.getInteractiveButtonStyle() == 2 ? R.layout.hin : R.layout.him) : R.layout.him;
        }
    }

    /**
     * Authors with a live room id greater than 0 get the live avatar with the rotating ring, and
     * the live avatar show is logged. Other authors get the plain avatar. Nothing changes when
     * there is no item or author.
     */
    private void bindAuthorAvatar() {
        Item data = this.getData(Item.class);
        if (data != null && data.author() != null) {
            if (data.author().getLiveRoomId() > 0L) {
                this.avatarView.setVisibility(View.GONE);
                this.liveAvatarContainer.setVisibility(View.VISIBLE);
                this.liveRotateHead.setVisibility(View.VISIBLE);
                FrescoImages.bindAvatar(this.liveAvatarView, data.author().getAvatarThumb(), this.liveAvatarSize, this.liveAvatarSize);
                DetailEventTracker.mocShowAvatarLiving(this, data);
            } else {
                this.liveRotateHead.setVisibility(View.GONE);
                this.liveAvatarContainer.setVisibility(View.GONE);
                this.avatarView.setVisibility(View.VISIBLE);
                FrescoImages.bindAvatar(this.avatarView, data.author().getAvatarThumb(), this.avatarSize, this.avatarSize);
            }
        }

    }

    final void onAuthorTap(View o) {
        this.onAvatarClick();
    }

    private void followAuthor() {
        // Checks the network first, then the follow service, then follows through a login-only
        // interrupter. The block tag passed last lets bindAuthor recognise the resulting states.
        if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
            IESUIUtils.displayToast(this.getActivity(), R.string.k0t);
        } else if (this.followService == null) {
            ALogWrapper.d("followService null", "DetailBottomActionBlock: followService is null");
        } else {
            this.followService.act(InterrupterFactory.INSTANCE.createLoginOnly(this.getActivity(), (new FollowBundleBuilder()).enterfrom(this.getString("event_page")).v1source("follow").source("author_tab")), (new PageParams.Builder()).queryLabel("video_play").enterfrom(this.getString("enter_from")).queryObj(this.getMediaId()).build(), this.getBlockTag());
        }
    }

    /**
     * True for another user's media when the bubble was never dismissed and the play counter is
     * above 2. updateProfileGuide increments the counter before calling this, so on a fresh
     * install the third visible video is the first to pass (counter 1, 2, then 3).
     */
    private boolean shouldShowProfileGuide() {
        Media media = this.getMedia();
        return media != null && media.getAuthor() != null && media.getAuthor().getId() != this.userCenter.currentUserId() && !SharedPrefHelper.from(this.mContext, "client_ab").getBoolean("profile_guide_show", false) && SharedPrefHelper.from(this.mContext, "client_ab").getInt("video_play_vv", 0) > 2;
    }

    final void onAvatarTap(View v) {
        this.onAvatarClick();
    }

    /**
     * Keeps a per-day watch total. If the last stamp is from another day the total restarts at 0
     * and this play's duration is dropped. Otherwise watchDuration is added. The stamp is set to
     * now in both cases.
     */
    private void recordWatchTime() {
        if (!TimeFormatUtils2.isToday(LivePreferenceKeys.WATCH_VIDEO_TIMES_LAST_DATE.getValue())) {
            LivePreferenceKeys.WATCH_VIDEO_TIME_LENGTH_TODAY.setValue(0L);
        } else {
            LivePreferenceKeys.WATCH_VIDEO_TIME_LENGTH_TODAY.setValue(LivePreferenceKeys.WATCH_VIDEO_TIME_LENGTH_TODAY.getValue() + this.watchDuration);
        }
        LivePreferenceKeys.WATCH_VIDEO_TIMES_LAST_DATE.setValue(System.currentTimeMillis());

    }

    /**
     * Looks up the vote views and, only when both are present, sets the description text per
     * build, binds the sticker button, loads the vote from the media and wires the option, delete
     * and result actions.
     */
    private void initVoteView() {
        this.voteContainer = (LinearLayout) this.mView.findViewById(R.id.ejp);
        TextView descText = (TextView) this.mView.findViewById(R.id.gu8);
        this.detailVoteView = (DetailVoteView) this.mView.findViewById(R.id.env);
        if (this.detailVoteView != null && this.voteContainer != null) {
            this.detailVoteView.initView();
            if (descText != null) {
                if (AppConfig2.IS_I18N) {
                    descText.setText(R.string.jtw);
                } else {
                    descText.setText(R.string.jtv);
                }
            }

            this.voteContainer.setOnClickListener(new BottomVoteStickerClickListener(this));
            this.updateVoteView();
            final DetailVoteViewModel voteViewModel = this.getViewModel(DetailVoteViewModel.class);
            // A vote result with at least two options marks the user as voted and animates the
            // returned counts, using voteIndex for the picked side.
            voteViewModel.getVoteData().observe(this.getFragment(), (list) -> {
                if (!CollectionUtils.isEmpty(list) && list.size() >= 2) {
                    this.hasVoted = true;
                    this.detailVoteView.showOrHideVoteResultTips(true);
                    this.option1 = (VoteInfo.VoteOptionStruct) list.get(0);
                    this.option2 = (VoteInfo.VoteOptionStruct) list.get(1);
                    this.detailVoteView.move(this.option1, this.option2, this.voteIndex);
                }

            });
            // The option handlers ignore taps after a vote. Delete hides the view toward the
            // sticker, brings the button back with animation, sets status 2 and logs close.
            this.detailVoteView.setOnVoteClickListener(new DetailVoteView.VoteActionListener() {
                @Override
                public void onNegativeClick() {
                    if (!DetailBottomActionBlock.this.hasVoted) {
                        DetailBottomActionBlock.this.voteIndex = 1;
                        DetailBottomActionBlock.this.vote(voteViewModel, DetailBottomActionBlock.this.voteIndex);
                    }

                }

                @Override
                public void onPositiveClick() {
                    if (!DetailBottomActionBlock.this.hasVoted) {
                        DetailBottomActionBlock.this.voteIndex = 0;
                        DetailBottomActionBlock.this.vote(voteViewModel, DetailBottomActionBlock.this.voteIndex);
                    }

                }

                @Override
                public void onDeleteClick() {
                    DetailBottomActionBlock.this.hideFlag = true;
                    DetailBottomActionBlock.this.detailVoteView.hideVoteView(DetailBottomActionBlock.this.voteStickerTransX, DetailBottomActionBlock.this.voteStickerTransY, true);
                    DetailBottomActionBlock.this.showVoteButton(true);
                    DetailBottomActionBlock.this.voteStatus.setStatus(2);
                    DetailBottomActionBlock.this.mocVoteStickerClick("close", "", "");
                }

                @Override
                public void showVoteResult() {
                    if (DetailBottomActionBlock.this.voteBase != null) {
                        try {
                            // Needs voteBase. Dialog creation or show failures are ignored, so a
                            // failed result dialog does not crash the page.
                            VoteResultDialogFragment resultDialogFragment = VoteResultDialogFragment.newInstance(DetailBottomActionBlock.this.voteBase.getVoteId(), DetailBottomActionBlock.this.option1, DetailBottomActionBlock.this.option2, DetailBottomActionBlock.this.getString("enter_from"));
                            resultDialogFragment.show(DetailBottomActionBlock.this.getFragmentManager(), "vote_result");
                            DetailBottomActionBlock.this.mocVoteStickerClick("detail", "", "");
                        } catch (Exception ignored) {
                        }
                    }

                }
            });
        }
    }

    private void onPromotionShare() {
        Media promotionMedia = this.getData(Media.class);
        if (promotionMedia != null) {
            // Logs the promotion click with whether the viewer is the author, then posts two data
            // keys that other blocks react to.
            this.trackHeadlineIconClick("bottom_tab", this.userCenter != null && promotionMedia.getAuthor() != null && this.userCenter.currentUserId() == promotionMedia.getAuthor().getId());
            this.putData("event_promotion_click_share", true);
            this.putData("event_promotion_click", promotionMedia.getId());
        }

    }

    /**
     * Tears down what this block started: the adapt helper, share-icon accounting, the three guide
     * popups, the profile bubble and follow animation (new styles only), the adapt observer, the
     * progress listener and the three view animators.
     */
    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        if (this.adaptScreenHelper != null) {
            this.adaptScreenHelper.unbind();
        }

        // Counts a share icon that was still unclicked when the view goes away, before the
        // counters lose their context.
        this.recordNoClickShare();
        this.dismissPersonalMessageGuide();
        this.dismissFlashGuide();
        this.dismissMoreActionGuide();
        if (this.isNewDetailStyle()) {
            if (this.fullScreenCallback.isFullScreenShowing()) {
                this.fullScreenCallback.dismissFullScreen();
            }

            if (this.mFollowView != null) {
                this.mFollowView.cancelAnimation();
            }
        }

        if (this.adaptFullScreenViewModel != null) {
            this.adaptFullScreenViewModel.getAdaptRes().removeObserver(this.adaptResObserver);
        }

        this.mediaPlayer.removeOnPlayProgressListener(this);
        if (this.avatarAnimator != null) {
            this.avatarAnimator.cancel();
        }

        if (this.fadeInAnimator != null) {
            this.fadeInAnimator.cancel();
        }

        if (this.fadeOutAnimator != null) {
            this.fadeOutAnimator.cancel();
        }

    }

    final void onHelloClick(View view) {
        this.openPersonalMessage();
        // Opens chat (through login if needed) and logs the hello-icon click.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "city_detail").submit("hello_icon_click");
    }

    /**
     * Posted from doOnViewCreated. The flash guide needs stranger-flash mode, a closed comment
     * list, the dislike-icon view and non-empty guide text from settings. It closes any copy
     * already showing and shows at most once per install, for 3s after a 1s delay.
     */
    private void showFlashGuide() {
        View flashPublicView = this.mView.findViewById(R.id.b_r);
        String guideText = SettingKeys2.VIGO_SEND_STRANGER_FLASH_GUIDE_TEXT.getValue();
        if (!this.isCommentListShowing && this.isSendFlashToStranger() && flashPublicView != null && !TextUtils.isEmpty(guideText)) {
            this.dismissFlashGuide();
            if (!LivePreferenceKeys.VIGO_CITY_FLASH_SEND_GUIDE_SHOWN.getValue() && this.guideManager.addGuideView("NAME_SEND_FLASH_VIG_CITY_GUIDE")) {
                View popView = View.inflate(this.mContext, R.layout.c1p, (ViewGroup) null);
                ((TextView) popView).setText(guideText);
                if (this.flashGuidePopup == null) {
                    this.flashGuidePopup = new LitePopUpWindow();
                }

                this.flashGuidePopup.reset().setDelayShow(1000L).setShowDuration(3000L).setOutSideTouchable(true).setPositionRelateToTarget(2).setTargetAlignPosition(0.5F).setMarginToTarget((int) UIUtils.dip2Px(this.mContext, 18.0F)).setPreShowHook((unusedWindow) -> !this.isCommentListShowing).setContentAbsoluteAlignPosition((int) UIUtils.dip2Px(this.mContext, 18.0F), true).setOnClickListener(v -> this.onHelloClickHandler(v)).setOnDismissListener(() -> {
                    // As with the personal-message guide, a dismissal while the comment list is
                    // open does not mark the guide seen.
                    if (!this.isCommentListShowing) {
                        LivePreferenceKeys.VIGO_CITY_FLASH_SEND_GUIDE_SHOWN.setValue(true);
                    }

                }).show(flashPublicView, popView);
            }

        }
    }

    private void showMoreActionGuide() {
        if (this.guideManager.addGuideView("NAME_MORE_ACTION_GUIDE")) {
            View relativeView = this.mView.findViewById(R.id.gsi);
            if (relativeView != null) {
                // The popup layout's root is a TextView, so its text can be set directly.
                TextView popView = (TextView) View.inflate(this.mContext, R.layout.c1p, (ViewGroup) null);
                popView.setText(R.string.cms);
                if (this.moreActionGuidePopup == null) {
                    this.moreActionGuidePopup = new LitePopUpWindow();
                }

                // The pre-show hook also publishes detail_more_action_shown as true when it lets
                // the popup appear. Unlike the other guides, the dismiss listener always marks the
                // guide seen and outside touches do not close it. It stays up for 5s.
                this.moreActionGuidePopup.reset().setDelayShow(1000L).setOutSideTouchable(false).setPositionRelateToTarget(2).setTargetAlignPosition(0.5F).setShowDuration(5000L).setMarginToTarget((int) UIUtils.dip2Px(this.mContext, 15.0F)).setPreShowHook((unusedWindow) -> {
                    if (!this.isCommentListShowing) {
                        this.putData("detail_more_action_shown", true);
                    }

                    return !this.isCommentListShowing;
                }).setOnClickListener(v -> this.onPopupDismissClick(v)).setContentAbsoluteAlignPosition((int) UIUtils.dip2Px(this.mContext, 15.0F), true).setOnDismissListener(() -> {
                    LivePreferenceKeys.HAS_SHOW_MORE_ACTION_GUIDE.setValue(true);
                }).show(relativeView, popView);
            }
        }
    }

    /**
     * Replaces the comment input with a bubble for the first hot comment. That comment needs a
     * user with a nickname and text, and no images. The input fades out and the bubble fades in
     * with 250ms fades after 375ms. Status 5 selects the fire animation, the avatar slide is
     * posted and the marquee starts 2s later.
     */
    private void showHotCommentBubble() {
        if (this.commentVideo.getLayoutParams().height != 0 && this.commentVideo.getVisibility() == View.VISIBLE) {
            if (!Lists.isEmpty(this.hotComments)) {
                final View commentBubble = this.mView.findViewById(R.id.f6u);
                LottieAnimationView animationView = (LottieAnimationView) this.mView.findViewById(R.id.f6w);
                EmojiTextView authorName = (EmojiTextView) this.mView.findViewById(R.id.f6t);
                MarqueeEmojiView commentText = (MarqueeEmojiView) this.mView.findViewById(R.id.f6v);
                final ImageView avatar = (ImageView) this.mView.findViewById(R.id.eii);
                if (commentBubble != null && animationView != null && authorName != null && commentText != null && avatar != null) {
                    final ItemComment hotComment = (ItemComment) this.hotComments.get(0);
                    if (hotComment != null && hotComment.getUser() != null && !TextUtils.isEmpty(hotComment.getText()) && !TextUtils.isEmpty(hotComment.getUser().getNickName()) && Lists.isEmpty(hotComment.getImageModel())) {
                        this.fadeOutView(this.commentVideo);
                        this.fadeInView(commentBubble);
                        authorName.setText(hotComment.getUser().getNickName());
                        animationView.setAnimation(hotComment.getStatus() == 5 ? "fire_comment.json" : "hot_comment.json");
                        animationView.loop(true);
                        animationView.playAnimation();
                        commentText.setText(hotComment.getText());
                        commentBubble.setOnClickListener(v -> this.onHotCommentClick(commentBubble, hotComment, v));
                        avatar.setVisibility(View.VISIBLE);
                        this.getHandler().post(() -> {
                            this.startAvatarSlide();
                        });
                        this.getHandler().postDelayed(this.marqueeRunnable, 2000L);
                        DetailEventTracker.mocHotCommentShow(hotComment);
                    }
                }
            }
        }
    }

    /**
     * Despite the name, sets up the author area of the new detail styles: avatar and live-avatar
     * views, the follow button with its hide-on-end listener, the profile bubble and the click
     * handlers. It subscribes to hide_all_bubble, to Item changes through bindAuthor and to user
     * updates. Other styles skip all of this, so those fields stay null.
     */
    private void observeCommentNumbers() {
        if (this.isNewDetailStyle()) {
            this.avatarView = (HSImageView) this.mView.findViewById(R.id.fvr);
            this.liveAvatarContainer = (FrameLayout) this.mView.findViewById(R.id.fki);
            this.liveAvatarView = (HSImageView) this.mView.findViewById(R.id.fia);
            this.liveRotateHead = (RotateHeadView) this.mView.findViewById(R.id.enq);
            this.liveRotateHead.setColor(ResourceUtils.getColor(R.color.aka));
            this.mFollowView = (LottieAnimationView) this.mView.findViewById(R.id.ey6);
            this.mFollowView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    DetailBottomActionBlock.this.mFollowView.setVisibility(View.GONE);
                }
            });
            this.mFollowView.setAnimation("follow.json");
            this.mSeeMoreBubble = (ImageView) this.mView.findViewById(R.id.gc8);
            this.avatarSize = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 48.0F);
            this.liveAvatarSize = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 42.0F);
            this.avatarView.setOnClickListener(v -> this.onAvatarTap(v));
            this.liveAvatarContainer.setOnClickListener(v -> this.onAuthorTap(v));
            this.mFollowView.setOnClickListener(v -> this.onAvatarFollowClick(v));
            this.register(this.getObservable("hide_all_bubble").subscribe((latest) -> {
                if (this.isNewDetailStyle()) {
                    this.fullScreenCallback.dismissFullScreen();
                    this.dismissPersonalMessageGuide();
                    this.dismissMoreActionGuide();
                }

            }, (throwable) -> {
            }));
            this.bindAuthorAvatar();
            this.register(this.getObservableNotNull(Item.class).subscribe(this::bindAuthor));
            // Only updates for the bound author that are not the viewer reach the handler. Status
            // 0 shows the follow button at frame 0, and other statuses hide it unless the follow
            // animation is still playing.
            this.register(this.userCenter.observerUser().observeOn(AndroidSchedulers.mainThread()).filter((user) -> this.author != null && this.author.getId() == user.getId() && this.author.getId() != this.userCenter.currentUserId()).subscribe((user) -> {
                int followStatus = user.getFollowStatus();
                this.author.setFollowStatus(followStatus);
                if (followStatus == 0) {
                    this.mFollowView.setVisibility(View.VISIBLE);
                    this.mFollowView.setProgress(0.0F);
                } else if (!this.mFollowView.isAnimating()) {
                    this.mFollowView.setVisibility(View.GONE);
                }

                this.checkFollowVisibility();
            }, (throwable) -> {
            }));
        }

    }

    /**
     * The two double-click guards cover both avatar ids, so a tap on either blocks a quick second
     * tap. Fake authors and ids of 2 or less are ignored. A visible live avatar opens the live
     * room, going through a free-data dialog first on mobile data in non-i18n builds until the
     * user allows mobile play. Otherwise 0 is posted to the activity's profile stream and profile
     * entry is logged.
     */
    private void onAvatarClick() {
        if (!ClickGuard.isDoubleClick(R.id.aby) && !ClickGuard.isDoubleClick(R.id.fvc)) {
            Media media = this.getMedia();
            if (media != null && media.getId() > 2L && !this.isFakeAuthor()) {
                if (this.liveAvatarContainer.getVisibility() == View.VISIBLE) {
                    if (!AppConfig2.IS_I18N && NetworkUtils.isMobile(this.getContext()) && !this.hostConfig.appConfig().canPlayInMobile()) {
                        NetworkFreeDialog networkFreeDialog = new NetworkFreeDialog(this.getContext(), new NetworkFreeDialog.Callback2() {
                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void open() {
                                // Choosing open stores mobile-play permission, so later live opens
                                // skip the dialog.
                                DetailBottomActionBlock.this.hostConfig.appConfig().setCanPlayInMobile(true);
                                DetailBottomActionBlock.this.openLive();
                            }

                            @Override
                            public boolean canDismiss() {
                                return false;
                            }

                            @Override
                            public void networkFree() {
                                ManagerConfig managerConfig = SettingKeys2.FREE_FLOW.getValue();
                                if (managerConfig != null) {
                                    SchemaHelper.openScheme(DetailBottomActionBlock.this.getContext(), managerConfig.getUrl(), managerConfig.getButtonText());
                                }

                            }
                        });
                        networkFreeDialog.show();
                        return;
                    }

                    this.openLive();
                } else {
                    Item item = this.getData(Item.class);
                    if (item == null || item.author() == null) {
                        return;
                    }

                    ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class).userProfile().postValue(0);
                    DetailEventTracker.mocEnterProfile(this, item);
                    AdEventReporter.mocAdCommonEvent(this.getActivity(), this.getMedia(), "draw_ad", "click_source", 6, false, false);
                }

                if (this.mIsShowingAvatarPopup) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail").putModule("author_tab").putType("more_information").put("position", "button").submit("introductory_tutorial_click");
                }

            }
        }
    }

    /**
     * Only votes of type 0 with at least two options are loaded. The question and options go into
     * the view, creators are treated as already voted, and the sticker is placed from the offsets.
     * A media without such a vote hides both vote views.
     */
    private void updateVoteView() {
        if (this.voteContainer != null && this.detailVoteView != null) {
            Media media = this.getData(Media.class);
            if (media != null && media.getVoteInfo() != null && media.getVoteInfo().getVoteType() == 0) {
                this.voteInfo = media.getVoteInfo();
                VoteInfo.VoteStruct voteStruct = this.voteInfo.getVoteStruct();
                if (voteStruct != null) {
                    this.voteBase = voteStruct.getVoteBase();
                    if (this.voteBase != null) {
                        List<VoteInfo.VoteOptionStruct> votes = this.voteBase.getVoteOption();
                        if (!CollectionUtils.isEmpty(votes) && votes.size() >= 2) {
                            this.option1 = (VoteInfo.VoteOptionStruct) votes.get(0);
                            this.option2 = (VoteInfo.VoteOptionStruct) votes.get(1);
                            if (this.detailVoteView != null) {
                                // Creator status needs both ids non-empty, so a guest is never
                                // treated as the creator.
                                this.isVoteCreator = !StringUtils.isEmpty(voteStruct.getCreator()) && !StringUtils.isEmpty(this.userCenter.currentEncryptedId()) && voteStruct.getCreator().equals(this.userCenter.currentEncryptedId());
                                this.detailVoteView.setText(this.voteBase.getQuestion(), this.option1, this.option2, this.isVoteCreator, this.voteInfo.getSelectedId());
                                this.hasVoted = !this.isVoteCreator ? this.detailVoteView.hasVoted(this.option1, this.option2, this.voteInfo.getSelectedId()) : true;
                            }

                            this.updateVoteSticker(this.voteInfo.getWidthOffset(), this.voteInfo.getHeightOffset());
                        }
                    }
                }
            } else {
                this.voteContainer.setVisibility(View.GONE);
                this.detailVoteView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Prompts a one-tap login panel for guests in non-i18n builds. Conditions: the user has not
     * closed the tips, the setting is on, some login path is available, today's watch time reaches
     * the configured minutes, and more days than configured have passed since the last show. For
     * example, 10 minutes means 600000 ms and 3 days means 259200000 ms.
     */
    private void showLoginScenesTips() {
        if (!AppConfig2.IS_I18N) {
            if (!PreferenceKeys.LOGIN_SCENES_VIDEO_CLOSE_TIPS.getValue()) {
                LoginScenesTips loginScenesTips = SettingKeys2.DATA_LOGIN_SCENES.getValue();
                if (loginScenesTips != null && !this.userCenter.isLogin() && this.isLoginSupported() && loginScenesTips.isShowLoginPanel()) {
                    if (!this.loginPanelShown) {
                        long watchTime = LivePreferenceKeys.WATCH_VIDEO_TIME_LENGTH_TODAY.getValue();
                        long lastShowTime = PreferenceKeys.LOGIN_SCENES_PANEL_SHOW_LAST_DATE.getValue();
                        if (watchTime >= loginScenesTips.getWatchVideoTime() * 60L * 1000L) {
                            if (System.currentTimeMillis() - lastShowTime > loginScenesTips.getAppearTimesDurationDays() * 24L * 60L * 60L * 1000L) {
                                Bundle bundle = new Bundle();
                                Media media = this.getData(Media.class);
                                // Reads the media without a null check, so it relies on Media data
                                // being bound before progress ticks arrive.
                                if (media.author != null) {
                                    bundle.putLong("userId", media.author.getId());
                                    bundle.putString("encryptedId", media.author.getEncryptedId());
                                }

                                bundle.putString("key_login_source", "watch_video");
                                ILogin.LoginInfo info = ILogin.LoginInfo.builder(27).extraInfo(bundle).build();
                                GraphProvider.combinationGraph().provideILogin().login(this.getActivity(), new LoginRunnableCallback(), info);
                            }
                        }

                        this.loginPanelShown = true;
                    }

                }
            }
        }
    }

    /**
     * Runs at every play end. While the share-icon style is on and no swap was shown, it counts
     * play ends and queues the swap on the configured count, or on every end when that count is 0
     * or less. For example, a count of 2 queues on the second end only. The consecutive no-click
     * maximum and the daily show maximum apply when greater than 0, and the daily counter restarts
     * on a new day.
     */
    private void onPlayFinishShareIcon() {
        if ((!AppConfig2.IS_I18N || SettingKeys2.VIGO_SHARE_ICON_TYPE.getValue() <= 0) && SettingKeys2.VIDEO_PLAY_FINISH_ICON_SHARE_STYLE.getValue() != 0 && !this.shareIconShown) {
            ++this.noClickShareCount;
            int startCount = SettingKeys2.VIDEO_PLAY_FINISH_ICON_SHARE_COUNT.getValue();
            if (startCount <= 0 || this.noClickShareCount == startCount) {
                if (!TimeFormatUtils2.isToday(LivePreferenceKeys.VIDEO_SHARE_ICON_SHOW_LAST_DATE.getValue())) {
                    LivePreferenceKeys.VIDEO_SHARE_ICON_SHOW_LAST_DATE.setValue(System.currentTimeMillis());
                    LivePreferenceKeys.VIDEO_SHARE_ICON_SHOW_TIME_TODAY.setValue(0);
                }

                int noClickMaxCount = SettingKeys2.VIDEO_PLAY_FINISH_NOT_CLICK_ICON_SHARE_CONSECUTIVE_TIMES.getValue();
                if (noClickMaxCount <= 0 || LivePreferenceKeys.VIDEO_SHARE_ICON_NO_CLICK_CONSECUTIVE_TIME.getValue() < noClickMaxCount) {
                    int showTimesMax = SettingKeys2.VIDEO_PLAY_FINISH_ICON_SHOW_TIME_DAILY.getValue();
                    if (showTimesMax <= 0 || LivePreferenceKeys.VIDEO_SHARE_ICON_SHOW_TIME_TODAY.getValue() < showTimesMax) {
                        this.dialogGuard.requestShow(this);
                    }
                }
            }
        }

    }

    /**
     * Like toggle used when guest likes are enabled. A media with userDigg 0 is liked, logged in
     * or as a guest, and flagged as single_click_digg. Otherwise the like is cancelled and the
     * cancel is logged. A missing media goes to the cancel branch.
     */
    private void onDiggClick() {
        if (!ClickGuard.isDoubleClick(R.id.fhj)) {
            if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                IESUIUtils.displayToast(this.getActivity(), R.string.k0t);
            } else {
                Media media = this.getData(Media.class);
                if (media != null && media.getUserDigg() == 0) {
                    if (this.userCenter.isLogin()) {
                        ALogWrapper.i("click_like", "diggWithGuest has logined，digg");
                        this.videoActionMocService.mocLike(BaseGuestMocService.UserStatus.LOGIN, IVideoActionMocService.LikeActionType.BTN_CLICK, this);
                        this.fragmentViewModel.digg(this);
                    } else {
                        ALogWrapper.i("click_like", "diggWithGuest not login，digg");
                        this.videoActionMocService.mocLike(BaseGuestMocService.UserStatus.GUEST, IVideoActionMocService.LikeActionType.BTN_CLICK, this);
                        this.fragmentViewModel.diggGuestMode(this, true);
                    }

                    this.putData("single_click_digg", true);
                } else {
                    if (!this.userCenter.isLogin()) {
                        ALogWrapper.i("click_like", "diggWithGuest not login，cancel digg");
                        this.fragmentViewModel.diggGuestMode(this, false);
                    } else {
                        ALogWrapper.i("click_like", "diggWithGuest has logined，cancel digg");
                        this.fragmentViewModel.digg(this);
                    }

                    EventFactory.newEvent("cancel_like_video", "btn_cancel_like", media.getId()).source(this.getString("v1_source")).requestId(this.getString("request_id")).logPB(this.getString("log_pb")).submit();
                    DetailEventTracker.mocAdUnLike(this, media);
                }

            }
        }
    }

    /**
     * Logs the dislike in the v3 and legacy formats, then removes ordinary media through the
     * fragment view model and routes native or promotion ads to the ad dislike.
     */
    private void dislikeVideo() {
        String oldEvent = EventNameFormatter.formatEvent(this.media.isNativeAd(), "dislike_video");
        String newEvent = EventNameFormatter.formatEvent(this.media.isNativeAd(), "video_dislike");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("share").putEnterFrom(this.getString("enter_from")).putSource(this.getString("source")).putVideoId(this.media.getId()).putif(this.media.getAuthor() != null, (builder) -> {
            builder.putUserId(this.media.getAuthor().getId());
        }).putRequestId(this.getString("request_id")).putLogPB(this.getString("log_pb")).compatibleWithV1().submit(newEvent);
        EventFactory.newEvent(oldEvent, "video_play", this.media.getId()).logPB(this.getString("log_pb")).requestId(this.getString("request_id")).submit();
        if (!this.media.isNativeAd() && !this.media.isPromotionMediaAd()) {
            this.fragmentViewModel.dislikeMedia(this);
        } else {
            this.dislikeAdIfNeeded(this.media);
        }

    }

    private void openCooperation() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail").putModule("share").putEnterFrom(this.getString("enter_from")).put("is_login", this.userCenter.isLogin() ? "1" : "0").putVideoId(this.media.getId()).put("position", "bottom_tab").putif(this.media.getMusic() != null, (argBuilder) -> {
            argBuilder.put("music", this.media.getMusic().getMusicName());
            argBuilder.put("music_id", this.media.getMusic().getId());
        }).put("user_id", String.valueOf(this.media.author().getId())).submit("video_detail_cooperation_click");
        // Shows the duet choice sheet at the bottom only when it exists and is not already
        // showing.
        if (this.duetPopupWindow != null && !this.duetPopupWindow.isShowing()) {
            this.duetPopupWindow.showAtLocation(this.getView(), 80, 0, 0);
        }

    }

    @OnClick({2131493732})
    public void onCommentPublicClick() {
        if (!ClickGuard.isDoubleClick(R.id.eiw, 1000L)) {
            Media media = this.getData(Media.class);
            FeedItem fd = this.getData(FeedItem.class);
            if (AdHelper.isNativeAd(fd) || AdHelper.isCustomAd(fd)) {
                SSAd ssAd = AdHelper.fromFeed(fd);
                AdEventReporter2.onCommonEvent(this.getContext(), ssAd, "draw_ad", "otherclick", "comment_panel", this.getInt("ad_position"));
            }

            if (media != null && media.getId() > 2L && !this.isPlayDisabled()) {
                if (CommentUtils.isDisallowWithTime()) {
                    IESUIUtils.displayToast(this.mContext, this.mContext.getString(R.string.j6r));
                } else if (!NetworkUtils.isNetworkAvailable(this.getContext())) {
                    IESUIUtils.displayToast(this.getContext(), R.string.k1v);
                } else {
                    this.notifyData("DETAIL_PUBLISH_COMMENT");
                    DetailEventTracker.mocCommentInputClick(this, media);
                }
            }

        }
    }

    final void onCommentTapM(View rootView) {
        this.onCommentViewClick();
    }

    @OnClick({2131493737})
    public void onCommentViewClick() {
        if (!ClickGuard.isDoubleClick(R.id.eiz, 1000L)) {
            if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                IESUIUtils.displayToast(this.getActivity(), R.string.k0t);
            }

            Media media = this.getData(Media.class);
            if (media != null && media.getId() > 2L) {
                if (SharePermissions.disAllowDisplayComment(media)) {
                    IESUIUtils.displayToast(this.mContext, ResourceUtils.getString(R.string.cbv));
                } else if (!this.isPlayDisabled()) {
                    if (this.isHotCommentStyle()) {
                        CommentInfo commentInfo = media.getCommentInfo();
                        if (commentInfo != null && commentInfo.showHotCommentIcon) {
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video_detail").submit("pm_hotcommenticon_click");
                        }
                    }

                    this.sendAdOtherClickEvent();
                    DetailEventTracker.mocCommentClick(this, media);
                    this.notifyData("DETAIL_COMMENT_LIST_SHOW");
                    UserStatHelper.INSTANCE.onEventStart(this.getLifeCyclerOwner(), HotsoonUserScene.Detail.API, "Comment");
                    this.notifyData("DETAIL_COMMENT_LIST_SHOW");
                    FpsReporter.traceAutoStop(FpsSceneDef.DETAIL_COMMENT.toString(), commentOpenFpsDuration);
                }
            }

        }
    }

    /**
     * Builds the view state in a fixed order. ButterKnife binding and flame setup come first, then
     * style-specific icons and like animations. The comment-list tracking and author area come
     * next, and the adapt view model must be assigned before hasAdaptRes and the adapt observers
     * use it. After that come the data subscriptions, vote, duet and the smaller bindings, and
     * finally the disabled-play and primary-state handlers.
     */
    @Override
    protected void doOnViewCreated() {
        ButterKnife.bind(this, this.mView);
        this.adaptScreenHelper.bind(this.getData(FeedItem.class));
        this.initFlameView();
        // The new-layout icon set applies only to i18n builds with a style 8 to 11 layout.
        boolean newLayout = this.useNewLayout && AppConfig2.IS_I18N;
        View feedInfoLayout;
        if (newLayout) {
            feedInfoLayout = this.mView.findViewById(R.id.e12);
            if (feedInfoLayout != null) {
                feedInfoLayout.setPadding(0, ResourceUtils.dp2Px(8.0F), 0, 0);
            }

            ImageView dislike = (ImageView) this.mView.findViewById(R.id.b_r);
            if (dislike != null) {
                dislike.setImageResource(R.drawable.uq);
            }

            ImageView eyes = (ImageView) this.mView.findViewById(R.id.gsi);
            if (eyes != null) {
                eyes.setImageResource(R.drawable.cvf);
            }

            ImageView comment = (ImageView) this.mView.findViewById(R.id.ej0);
            if (comment != null) {
                comment.setImageResource(R.drawable.cva);
            }

            ImageView download = (ImageView) this.mView.findViewById(R.id.enu);
            if (download != null) {
                download.setImageResource(R.drawable.cvb);
            }
        }

        this.updateTurnLayoutDistance();
        // On i18n non-city layouts the message view takes the download dot's id. bindCommentButton
        // and the progress helpers run later and find it by that id, which turns it into the
        // download button.
        ImageView flashView = (ImageView) this.mView.findViewById(R.id.aiv);
        if (flashView != null && AppConfig2.IS_I18N) {
            if (!this.isCityRevise()) {
                flashView.setId(R.id.enu);
                flashView.setImageResource(newLayout ? R.drawable.cvb : R.drawable.cvc);
            } else if (newLayout) {
                flashView.setImageResource(R.drawable.tn);
            }
        }

        this.imShareAdapter = this.imService.provideIMShareAdapter();
        this.fragment = this.getFragment();
        // Draw-style ads, and native ads in i18n builds, get the ad like animation, a looping
        // loading animation and the progress bar. Other media get the basic like animation only in
        // new styles. The style blocks below can replace the animation and comment handler again.
        if (!AdHelper.isDrawUIStyle(this.getData(FeedItem.class)) && (!AppConfig2.IS_I18N || !AdHelper.isNativeAd(this.getData(FeedItem.class)))) {
            if (!AdHelper.isDrawUIStyle(this.getData(FeedItem.class)) && (DetailStyleHelper.isNew() || (DetailStyleHelper.getDetailStyle() >= 8 && AdHelper.isNativeAd(this.getData(FeedItem.class))))) {
                this.likeAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.fhi);
                this.likeAnimationView.setAnimation("like_video.json");
                this.mView.findViewById(R.id.ej1).setOnClickListener(v -> this.onCommentTapI(v));
            }
        } else {
            this.likeAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.fhi);
            this.likeAnimationView.setAnimation("new_like_video13.json");
            this.loadingAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.h5e);
            CornerUtils.roundCorner(this.loadingAnimationView, ResourceUtils.dp2Px(1.0F));
            this.loadingAnimationView.setAnimation("loading_video.json");
            this.loadingAnimationView.loop(true);
            if (AppConfig2.IS_I18N) {
                SSAd ssAd = AdHelper.fromFeed(this.getData(FeedItem.class));
                if (ssAd != null && ssAd.getInteractiveButtonStyle() == 2) {
                    this.likeAnimationView.setAnimation("new_like_video.json");
                }

                this.commentVideo.setVisibility(View.INVISIBLE);
            }

            this.mView.findViewById(R.id.ej1).setOnClickListener(v -> this.onCommentTapK(v));
            this.initLoadingBar();
        }

        if (this.useNewLayout && !AdHelper.isNativeAd(this.getData(FeedItem.class))) {
            this.likeAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.fhi);
            this.likeAnimationView.setAnimation("new_like_video.json");
            this.mView.findViewById(R.id.ej1).setOnClickListener(v -> this.onCommentTapL(v));
            this.loadingAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.h5e);
            CornerUtils.roundCorner(this.loadingAnimationView, ResourceUtils.dp2Px(1.0F));
            this.loadingAnimationView.setAnimation("loading_video.json");
            this.loadingAnimationView.loop(true);
            this.initLoadingBar();
        }

        if ((DetailStyleHelper.isNew12() || DetailStyleHelper.isNew14()) && !AdHelper.isNativeAd(this.getData(FeedItem.class))) {
            this.likeAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.fhi);
            this.likeAnimationView.setAnimation("new_like_video12.json");
            this.mView.findViewById(R.id.ej1).setOnClickListener(v -> this.onCommentTapM(v));
            this.loadingAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.h5e);
            CornerUtils.roundCorner(this.loadingAnimationView, ResourceUtils.dp2Px(1.0F));
            this.loadingAnimationView.setAnimation("loading_video.json");
            this.loadingAnimationView.loop(true);
            this.initLoadingBar();
        }

        if ((DetailStyleHelper.isNew13() || DetailStyleHelper.isNew15() || DetailStyleHelper.isNew16()) && !AdHelper.isNativeAd(this.getData(FeedItem.class))) {
            this.likeAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.fhi);
            this.likeAnimationView.setAnimation("new_like_video13.json");
            this.mView.findViewById(R.id.ej1).setOnClickListener(v -> this.onCommentTapJ(v));
            this.loadingAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.h5e);
            CornerUtils.roundCorner(this.loadingAnimationView, ResourceUtils.dp2Px(1.0F));
            this.loadingAnimationView.setAnimation("loading_video.json");
            this.loadingAnimationView.loop(true);
            this.initLoadingBar();
        }

        // These two flags let the guide popups stay away while the comment list is open.
        this.register(this.getObservableNotNull("DETAIL_COMMENT_LIST_SHOW").subscribe((latest) -> {
            this.isCommentListShowing = true;
        }, (throwable) -> {
        }));
        this.register(this.getObservableNotNull("DETAIL_COMMENT_LIST_HIDE").subscribe((latest) -> {
            this.isCommentListShowing = false;
        }, (throwable) -> {
        }));
        this.observeCommentNumbers();
        this.adaptFullScreenViewModel = ViewModelProviders.of(this.getActivity()).get(DetailAdaptFullScreenViewModel.class);
        this.observeCommentEvent();
        // Applies the adapted layout at once when a full-screen resource is already known. Native
        // ads otherwise get the non-full-screen ad spacing.
        if (this.hasAdaptRes()) {
            this.refreshBottomLayout(true);
        } else if (AdHelper.isNativeAd(this.getData(FeedItem.class))) {
            this.refreshBottomLayout(false);
        }

        this.register(this.getObservable("event_pager_slide", Long.class).subscribe(this::onPagerSlide, (throwable) -> {
        }));
        // On login or logout in one-draw mode without side navigation, the bottom layout is
        // reapplied: native ads go to the adapt helper, an adapted resource shows the collapsed
        // input, a logout restores the input, and a login hides it.
        this.register(this.userCenter.currentUserStateChange().filter((event) -> this.oneDrawChecker.isOneDraw() && !this.sideNavController.isSideNav()).subscribe((eventx) -> {
            int adaptRes = this.adaptFullScreenViewModel.getAdaptRes() == null ? 0 : (this.adaptFullScreenViewModel.getAdaptRes().getValue() != null ? (Integer) this.adaptFullScreenViewModel.getAdaptRes().getValue() : 0);
            if (AdHelper.isNativeAd(this.feedItem)) {
                this.setAdaptFullScreenState(adaptRes > 0);
            } else if (adaptRes > 0) {
                this.setCommentVisibility(true);
            } else if (eventx.isLogOut()) {
                this.setCommentVisibility(false);
            } else {
                this.hideCommentView();
            }

        }, (throwable) -> {
        }));
        this.adaptFullScreenViewModel.getAdaptRes().observe(this.getLifeCyclerOwner(), this.adaptResObserver);
        // A time restriction replaces the hint text. Otherwise the configured guide text is used
        // when the comment guide is enabled.
        if (CommentUtils.isDisallowWithTime()) {
            this.commentVideo.setText(R.string.jjo);
        } else if (SettingKeys2.HOTSOON_COMMENT_GUIDE_ENABLE.getValue()) {
            this.commentVideo.setText(SettingKeys2.HOTSOON_DETAIL_BOTTOM_INPUT_TEXT.getValue());
        }

        // Swaps the share icon when the share-icon setting is on outside the city layout and a
        // particular messaging app package is installed.
        if (DetailStyleHelper.isVigoStyle() && SettingKeys2.VIGO_SHARE_ICON_TYPE.getValue() > 0 && !this.isCityRevise() && AppUtils.isAppInstalled("com.whatsapp")) {
            this.turnVideoIcon.setImageResource(R.drawable.cro);
        }

        this.initVoteView();
        this.commentVideo.addTextChangedListener(new AutoResizeTextWatcher(this.commentVideo));
        this.fragmentViewModel = this.getViewModel(DetailFragmentViewModel.class);
        this.shareRequestViewModel = this.getViewModel(ShareRequestViewModel.class);
        // Each Media emission stores the media and feed item and refreshes the counts, like icon,
        // share labels, music, vote and flame widget. The comment count is not set directly; it is
        // republished as COMMENT_COUNT so a single handler formats it.
        this.register(this.getObservableNotNull(Media.class).subscribe((media) -> {
            this.media = media;
            this.feedItem = this.getData(FeedItem.class);
            MediaItemStats stats = media.getItemStats();
            if (stats != null) {
                this.mLikeVideoView.setText(formatCount(stats.getDiggCount(), ResourceUtils.getString(R.string.joh)));
                this.updateLikeContentDesc();
                this.updateLikeIcon(media, media.getUserDigg() == 1);
                this.putData("COMMENT_COUNT", stats.getCommentCount());
                this.mTurnVideoView.setText(formatCount(stats.getShareCount(), ResourceUtils.getString(R.string.kgl)));
                this.mShareVideoText.setText(formatCount(stats.getShareCount(), ResourceUtils.getString(R.string.kgl)));
                this.updateShareContentDesc();
            }

            if (media != null) {
                this.music = media.getMusic();
            }

            this.updateVoteView();
            this.bindFlameOperator(this.media);
        }, (throwable) -> {
        }));
        // Formats the count, sends (media id, count) to the event hub and writes the count back
        // into the media stats when it differs. The city feed (key id 6) is also refreshed in
        // non-i18n builds when its UI setting is 1.
        this.register(this.getObservableNotNull("COMMENT_COUNT", Integer.class).subscribe((count) -> {
            this.mCommentsNumView.setText(formatCount(count, ResourceUtils.getString(R.string.j0k)));
            this.commentNumberHolder.getCommentNumberObservable().onNext(new Pair<>(this.media.getId(), count));
            this.updateCommentContentDesc();
            if (count != this.media.getItemStats().getCommentCount()) {
                this.media.getItemStats().setCommentCount(count);
            }

            if (this.getData(FeedDataKey.class).getId() == 6L && !AppConfig2.IS_I18N && SettingKeys2.FEED_CITY_UI_AB.getValue() == 1) {
                this.feedCityUpdater.update(this.getData(FeedDataKey.class), this.feedItem.item.getMixId());
            }

        }, (throwable) -> {
        }));
        // The loading animation and the progress bar take turns: while loading, the animation
        // plays and the bar is hidden, and afterwards the bar returns. Feed-style ads and layouts
        // without the animation ignore the key.
        this.register(this.getObservableNotNull("new_style_loading_bar", Boolean.class).subscribe((visibility) -> {
            if (this.loadingAnimationView != null && !AdHelper.isFeedUIStyle(this.getData(FeedItem.class))) {
                if (visibility) {
                    this.loadingAnimationView.setVisibility(View.VISIBLE);
                    this.loadingAnimationView.playAnimation();
                    if (this.progressBar != null) {
                        this.progressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    this.loadingAnimationView.cancelAnimation();
                    this.loadingAnimationView.setVisibility(View.INVISIBLE);
                    if (this.progressBar != null) {
                        this.progressBar.setVisibility(View.VISIBLE);
                    }
                }

            }
        }, (throwable) -> {
        }));
        // Applies a digg result to the media (creating stats when missing), updates the count,
        // accessibility label and like animation, and on a like feeds the rating-prompt manager.
        // It uses observeForever, so it is not tied to a lifecycle owner.
        this.fragmentViewModel.getDiggResult().observeForever((action) -> {
            Media media = this.getData(Media.class);
            if (action != null && media != null) {
                MediaItemStats stats = this.getData(Media.class).getItemStats();
                if (stats == null) {
                    stats = new MediaItemStats();
                }

                stats.setDiggCount(action.getDiggCount());
                media.setUserDigg(action.getUserDigg());
                media.setItemStats(stats);
                this.mLikeVideoView.setText(formatCount(action.getDiggCount(), ResourceUtils.getString(R.string.joh)));
                this.updateLikeContentDesc();
                this.updateLikeState(media, action.getUserDigg() == 1);
                if (media.getUserDigg() == 1) {
                    this.begPraiseManager.updateShowFlag(5);
                    this.begPraiseManager.showBegPraiseDialog(this.getActivity());
                }

            }
        });
        if (SettingKeys2.ENABLE_FAKE_DIG_BEFORE_SUCCESS.getValue()) {
            // With optimistic likes on, the icon animates as soon as the fake state arrives,
            // before the server result.
            this.fragmentViewModel.getFakeDig().observe(this.getLifeCyclerOwner(), (digged) -> {
                Media media = this.getData(Media.class);
                if (media != null) {
                    this.updateLikeState(media, digged);
                }

            });
        }

        // Stores the server's share count and shows it on both share labels.
        this.shareRequestViewModel.shareResult().observe(this.getFragment(), (action) -> {
            if (action != null) {
                Media media = this.getData(Media.class);
                int shareCount = action.getShareCount();
                if (media != null && media.getItemStats() != null) {
                    media.getItemStats().setShareCount(shareCount);
                }

                this.mTurnVideoView.setText(formatCount(shareCount, ResourceUtils.getString(R.string.kgl)));
                this.mShareVideoText.setText(formatCount(shareCount, ResourceUtils.getString(R.string.kgl)));
                this.updateShareContentDesc();
            }

        });
        // Each play end may queue the share-icon swap, adds to the daily watch time and may show
        // the personal-message guide.
        this.register(this.getObservableNotNull("event_each_play_end", Long.class).subscribe((mediaId) -> {
            this.onPlayFinishShareIcon();
            this.recordWatchTime();
            this.showPersonalMessageGuideIfAllowed();
        }, (throwable) -> {
        }));
        this.register(this.getObservableNotNull("event_play_success", Long.class).filter((mediaId) -> this.adaptScreenHelper != null).subscribe((mediaId) -> {
            // Publishes the adapt helper's slide-up animation after playback starts, for another
            // block to run.
            this.putData("slide_up_part2", this.adaptScreenHelper.createSlideUpAnim(this.mView));
        }, (throwable) -> {
        }));
        this.register(this.getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe((useHint) -> {
            this.onVisibleHintChanged(useHint);
            if (this.isNewDetailStyle()) {
                this.updateProfileGuide(useHint);
            }

        }, (throwable) -> {
        }));
        this.register(this.getObservable("change_bg_color", Integer.class).subscribe((color) -> {
            this.setBackgroundColorInt(color);
        }, (throwable) -> {
        }));
        this.copyLinkViewModel = this.getViewModel(ShareToCopyLinkViewModel.class);
        // The duet sheet is built only when the Media subscription above has already set
        // this.media by this point. WITH_CUR duets the shown video, WITH_RIGHT loads the origin
        // item and duets that, and CHECK_MORE opens the duet list.
        if (this.media != null) {
            this.duetPopupWindow = new DuetDetailPopupWindow(this.getContext(), this.media.getUserSelfSee() == 1, (action) -> {
                switch (action) {
                    case WITH_CUR:
                        this.duetCurrentVideo = true;
                        this.startDuet(this.media);
                        break;
                    case WITH_RIGHT:
                        this.duetCurrentVideo = false;
                        MusicViewModel musicViewModel = this.getViewModel(MusicViewModel.class);
                        if (musicViewModel != null) {
                            if (musicViewModel.duet() != null) {
                                musicViewModel.duet().observe(this.getFragment(), (data) -> {
                                    this.duetInfo = data;
                                    this.startDuet(this.duetInfo.getOriginItem());
                                });
                            }

                            musicViewModel.error().observe(this.getFragment(), (error) -> {
                                ApiErrorHelper.handleException(ResourceUtils.getContext(), error);
                            });
                            musicViewModel.error().observe(this.getFragment(), (error) -> {
                                ApiErrorHelper.handleException(ResourceUtils.getContext(), error);
                            });
                            musicViewModel.queryDuet(this.media.getDuetItemId());
                        }
                        break;
                    case CHECK_MORE:
                        HashTagUnionActivity.startDuet(this.getContext(), this.media.getId(), this.media.getDuetItemId(), "video_detail");
                        break;
                    default:
                        break;
                }

            });
        }

        this.observeVisibleHint();
        // Must run after the id swap earlier in this method so the relabelled message view is
        // found as the download dot.
        this.bindCommentButton();
        this.initHotComment();
        this.bindPersonalMessageButton();
        this.bindLikeClick();
        this.getHandler().post(this::showFlashGuide);
        this.bindCommentTaskList();
        // When the view model reports disabled playback, the flag and tip are stored for
        // isPlayDisabled, the tip is shown, the player stops, and the bad video is logged with the
        // watched duration.
        this.fragmentViewModel.getDisablePlayResult().observe(this.getLifeCyclerOwner(), (disablePlayResult) -> {
            if (disablePlayResult != null && (Boolean) disablePlayResult.first) {
                this.putData("disable_play_media", true);
                this.putDataWithoutNotify("disable_play_media_tips", disablePlayResult.second);
                IESUIUtils.displayToast(this.getContext(), (String) disablePlayResult.second);
                this.mediaPlayer.stop();
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").put("video_id", String.valueOf(this.media.getId())).put("duration", String.valueOf(this.watchDuration)).submit("rd_record_bad_video");
            }

        });
        // Becoming primary schedules the hot-comment bubble after the configured seconds, and only
        // when hot comments were kept. Losing primary cancels pending bubble and marquee posts and
        // records watch time.
        this.register(this.getObservable("FRAGMENT_PRIMARY", Boolean.class).subscribe((isPrimary) -> {
            if (isPrimary) {
                if (!Lists.isEmpty(this.hotComments)) {
                    this.getHandler().postDelayed(this.hotCommentRunnable, SettingKeys2.EXPOSE_COMMENT_DELAY_SECOND.getValue().intValue() * 1000L);
                }
            } else {
                this.mView.removeCallbacks(this.hotCommentRunnable);
                this.mView.removeCallbacks(this.marqueeRunnable);
                this.recordWatchTime();
            }

        }, (throwable) -> {
        }));
        IESUIUtils.displayToast(this.mContext, this.getString("error_toast"));
        this.register(GraphProvider.combinationGraph().provideICancelLogout().cancelLogoutResult().subscribe((cacelLogoutResult) -> {
            // A cancel-logout result with true and 3 retries the like as after a guest login.
            if (cacelLogoutResult != null && (Boolean) cacelLogoutResult.first && (Integer) cacelLogoutResult.second == 3) {
                this.dislikeOrLike(true);
            }

        }, (throwable) -> {
        }));
    }

    /**
     * A pager slide resets the adapt helper's view state. The direction is not used.
     */
    private void onPagerSlide(long direction) {
        if (this.adaptScreenHelper != null) {
            this.adaptScreenHelper.reset(this.mView);
        }

    }

    private boolean isDuetVideo(Media media) {
        // A duet item id greater than 0 marks the media as a duet of another video.
        return media.getDuetItemId() > 0L;
    }

    private void setBackgroundColorInt(int color) {
        // Draw-style ads keep their own background.
        if (!AdHelper.isDrawUIStyle(this.feedItem) && this.mView != null) {
            this.mView.setBackgroundColor(color);
        }

    }

    /**
     * Clears the record targets, logs the duet and asks the save service to prepare the video. The
     * returned path becomes the co-video in openVideoRecord.
     */
    private void startDuet(Media media) {
        this.clearShareTargets();
        DetailEventTracker.mocDute(this, media, this.userCenter, null, this.duetCurrentVideo);
        GraphProvider.combinationGraph().provideISaveVideo().coProduce(this.getActivity(), media, (path) -> {
            this.openVideoRecord(path);
        }, null);
    }

    /**
     * Copies each entry of a map into block data. The flame widget uses it to pass values back.
     */
    public void putDataMapEntryInBlock(Map<String, Object> map) {
        if (map != null) {
            for (String key : map.keySet()) {
                this.putData(key, map.get(key));
            }

        }
    }

    /**
     * Hides the dot and shows the ring at the given percentage. resetSaveProgress restores the
     * dot.
     */
    private void updateDownloadProgress(int percentage) {
        View dotView = this.mView.findViewById(R.id.enu);
        RingProgressBar ringProgress = (RingProgressBar) this.mView.findViewById(R.id.g29);
        if (dotView != null && ringProgress != null) {
            dotView.setVisibility(View.INVISIBLE);
            ringProgress.setVisibility(View.VISIBLE);
            ringProgress.setProgress(percentage);
        }

    }

    /**
     * Becoming visible puts the turn layout back in place of the share icon and zeroes the
     * share-icon counters for the new viewing. Becoming hidden counts any unclicked shown icon and
     * clears queued full-screen requests.
     */
    private void onVisibleHintChanged(Boolean visibleHint) {
        if (visibleHint != null) {
            if (visibleHint) {
                this.mTurnVideoLayout.setRotationX(0.0F);
                this.mTurnVideoLayout.setVisibility(View.VISIBLE);
                this.mShareVideoLayout.setVisibility(View.GONE);
                this.shareIconShown = false;
                this.noClickShareCount = 0;
                this.shareMenuOpened = false;
                this.shareIconClicked = false;
            } else {
                this.recordNoClickShare();
                this.dialogGuard.clear();
            }
        }
    }

    private void submitShareMenuEvent(Media media) {
        V3Utils.EventBuilder eventBuilder = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_detail").putModule("popup").putEnterFrom(this.getString("enter_from")).putSource("source").putVideoId(media.id);
        if (media.author != null) {
            eventBuilder.putUserId(media.author.getId());
        }
        eventBuilder.submit("share_show");
    }

    /**
     * Karaoke media qualify for the whole-version entry when the setting is 1 and the video model
     * has a long URI with a positive long duration.
     */
    private boolean isKaraokeShortWithLong(Media media) {
        return media.karaoke == 1 && SettingKeys2.ENABLE_SHORT_WITH_LONG.getValue().intValue() == 1
                && !TextUtils.isEmpty(media.getVideoModel().getLongUri())
                && media.getVideoModel().getLongDuration() > 0.0F;
    }

    private void fadeOutView(final View view) {
        if (view != null) {
            // The alpha is reset to 1 once hidden, so a later plain VISIBLE shows the view without
            // a new fade.
            this.fadeOutAnimator = view.animate().alpha(0.0F).setDuration(250L).setStartDelay(375L);
            this.fadeOutAnimator.setInterpolator(PathInterpolatorCompat.create(0.66F, 0.0F, 0.34F, 1.0F));
            this.fadeOutAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                    view.setAlpha(1.0F);
                }
            });
            this.fadeOutAnimator.start();
        }
    }

    private void fadeInView(View view) {
        if (view != null) {
            view.setAlpha(0.0F);
            view.setVisibility(View.VISIBLE);
            this.fadeInAnimator = view.animate().alpha(1.0F).setDuration(250L).setStartDelay(375L);
            this.fadeInAnimator.setInterpolator(PathInterpolatorCompat.create(0.66F, 0.0F, 0.34F, 1.0F));
            this.fadeInAnimator.start();
        }
    }

    private void dislikeOrLike(boolean afterGuestLogin) {
        // A setting value of 1 selects the guest-like path. Anything else requires login first.
        if (SettingKeys2.DETAIL_FAKE_DIGG_GUEST.getValue().intValue() == 1) {
            this.onDiggClick();
        } else {
            this.diggWithLogin(afterGuestLogin);
        }
    }

    // Counts plays toward the author profile guide and shows it once enough videos were watched
    private void updateProfileGuide(Boolean visibleHint) {
        if (visibleHint != null && visibleHint && !this.isCommentListShowing && !this.isFakeAuthor()) {
            SharedPrefHelper helper = SharedPrefHelper.from(this.mContext, "client_ab");
            if (!helper.getBoolean("profile_guide_show", false)) {
                // The counter increases only until the bubble has been dismissed once.
                helper.putEnd("video_play_vv", helper.getInt("video_play_vv", 0) + 1);
            }
            if (this.shouldShowProfileGuide()) {
                this.showFollowIconIfNeeded();
            }
        }
    }

    private void dislikeAdIfNeeded(Media media) {
        // Ads are disliked only when allowed. Native ads and promotion ads pass different type
        // codes and ad objects, and both report the dislike with the ad position.
        if (media != null && media.isAllowDislike()) {
            int adPosition = this.getInt("ad_position");
            if (media.isNativeAd()) {
                SSAd nativeAdInfo = media.getNativeAdInfo();
                this.fragmentViewModel.dislikeAd(this.getContext(), nativeAdInfo.getId(), 4, "",
                        nativeAdInfo.buildEventCommonParams(adPosition).toString());
                AdEventReporter2.onDislikeEvent(nativeAdInfo, adPosition);
            } else if (media.isPromotionMediaAd()) {
                SSAd adPackInfo = media.getAdPackInfo();
                this.fragmentViewModel.dislikeAd(this.getContext(), adPackInfo.getId(), 5, "", adPackInfo.buildEventCommonParams(adPosition).toString());
                AdEventReporter2.onDislikeEvent(adPackInfo, adPosition);
            }
        }
    }

    /**
     * Brings the vote button back: instantly when animate is false, or by sliding 300px back down
     * and right while fading in over 500ms.
     */
    public void showVoteButton(boolean animate) {
        if (this.voteContainer != null) {
            if (!animate) {
                this.voteContainer.setVisibility(View.VISIBLE);
            } else {
                this.voteContainer.setVisibility(View.VISIBLE);
                this.voteContainer.setAlpha(0.0F);
                this.voteContainer.setTranslationX(-300.0F);
                this.voteContainer.setTranslationY(-300.0F);
                this.voteContainer.requestLayout();
                this.voteContainer.animate().alpha(1.0F).translationXBy(300.0F).translationYBy(300.0F).setDuration(500L).start();
            }
        }
    }

    /**
     * Logged-in users in one-draw mode without side navigation, when not full screen, get an
     * invisible input. Everyone else gets a visible input, 36dp tall normally or 0 tall when full
     * screen, with the block's bottom margin at 12dp or 0.
     */
    private void setCommentVisibility(boolean isFullScreen) {
        int noMargin = 0;
        if (!isFullScreen && this.userCenter.isLogin() && this.oneDrawChecker.isOneDraw() && !this.sideNavController.isSideNav()) {
            this.commentVideo.setVisibility(View.INVISIBLE);
        } else {
            this.commentVideo.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams commentParams = this.commentVideo.getLayoutParams();
            commentParams.height = isFullScreen ? 0 : (int) UIUtils.dip2Px(ResourceUtils.getContext(), 36.0F);
            this.commentVideo.setLayoutParams(commentParams);
            ViewGroup.LayoutParams rootParams = this.mView.getLayoutParams();
            if (rootParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) rootParams).bottomMargin = !isFullScreen
                        ? (int) UIUtils.dip2Px(ResourceUtils.getContext(), 12.0F) : noMargin;
            }
        }
    }

    /**
     * Layout table for non-ad media by detail style. 0 gives hic. 8 to 11 set useNewLayout and
     * give the flash or city layout in i18n builds when those modes are on, otherwise hil or hik.
     * 12 to 15 give hie to hih. 16 picks by build and mode. Other styles keep hid.
     */
    private int getDetailLayoutResource(boolean isNativeAd) {
        int layoutRes = R.layout.hid;
        if (isNativeAd) {
            layoutRes = this.getAdLayoutResource();
        } else {
            switch (DetailStyleHelper.getDetailStyle()) {
                case 0:
                    layoutRes = R.layout.hic;
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                    this.useNewLayout = true;
                    if (AppConfig2.IS_I18N) {
                        if (this.isSendFlashToStranger()) {
                            layoutRes = R.layout.bqa;
                            break;
                        }
                        if (this.isCityRevise()) {
                            layoutRes = R.layout.bqb;
                            break;
                        }
                    }
                    layoutRes = this.isVigoNativeStyle() ? R.layout.hil : R.layout.hik;
                    break;
                case 12:
                    layoutRes = R.layout.hie;
                    break;
                case 13:
                    layoutRes = R.layout.hif;
                    break;
                case 14:
                    layoutRes = R.layout.hig;
                    break;
                case 15:
                    layoutRes = R.layout.hih;
                    break;
                case 16:
                    layoutRes = AppConfig2.IS_I18N
                            ? this.isSendFlashToStranger() ? R.layout.bqa
                            : this.isCityRevise() ? R.layout.bqb : R.layout.hij
                            : R.layout.hii;
                    break;
                default:
                    break;
            }
        }
        return layoutRes;
    }

    /**
     * Ordinary media with an author get the flame operator with tracking and rank parameters, and
     * the operator's map events (type 1) are copied into block data. flame_num updates are
     * forwarded as type 2. Ads with flames enabled get a fixed flame count instead.
     */
    private void bindFlameOperator(Media media) {
        if (this.flameContainer != null && media != null) {
            if (!media.isNativeAd() && !media.isFakeNativeAd()) {
                if (media.author != null) {
                    Map map = new HashMap<>();
                    map.put("enter_from", this.getData("enter_from", ""));
                    map.put("request_id", this.getData("request_id", ""));
                    map.put("log_pb", this.getData("log_pb", ""));
                    map.put("FLAME_SHOW_SEND_PANNEL",
                            String.valueOf(this.getData("FLAME_SHOW_SEND_PANNEL", Boolean.valueOf(false))));
                    map.put("extra_key_id", String.valueOf(this.getData("extra_key_id")));
                    map.put(FlameConstants.Companion.getFLAME_RANK_INIT_POS_KEY(),
                            String.valueOf(this.getData(FlameConstants.Companion.getFLAME_RANK_INIT_POS_KEY(),
                            Integer.valueOf(0))));
                    map.put("FLAME_RANK_TOP_USER_ID", this.getData("FLAME_RANK_TOP_USER_ID", ""));
                    this.flameOperator.bindOperator(this.flameContainer, media, map, new ViewEventAdapter() {
                        @Override
                        public void notifyEvent(int eventType, Object payload) {
                            if (eventType == 1 && payload != null) {
                                Map payloadMap = (Map) payload;
                                DetailBottomActionBlock.this.putDataMapEntryInBlock(payloadMap);
                            }
                        }
                    });
                    this.register(this.getObservable("flame_num", Integer.class)
                            .subscribe(flameNum -> this.flameOperator.notifyEvent(2, flameNum)));
                }
            } else {
                SSAd nativeAdInfo = media.getNativeAdInfo();
                if (nativeAdInfo != null && nativeAdInfo.isEnableFlame()) {
                    this.flameOperator.outerFakeFlame(this.flameContainer, nativeAdInfo.getFlameCount(), null, nativeAdInfo);
                }
            }
        }
    }

    /**
     * Opens the recorder for a same-music, sticker, template or duet shoot. The maximum recording
     * is 15000 and the duet duration is the video model duration times 1000 (12.5 becomes 12500).
     * Original-voice music gets its formatted title, except i18n builds with a music name. The
     * duet id is the current media or, when duetting the origin, its id (0 when unknown).
     */
    private void openVideoRecord(String coVideoPath) {
        if (this.media != null) {
            ShortVideoClient.VideoRecordEntranceRequest request = ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient()
                    .requestEnterVideoRecordActivity();
            request.setMaxRecordingTime(15000L).setEnterSource(12).setEventModule("music");
            if (!TextUtils.isEmpty(this.stickerId)) {
                request.setJSBStickerId(this.stickerId);
            }
            if (!TextUtils.isEmpty(this.mvId)) {
                request.setMvId(this.mvId);
            }
            if (this.music != null) {
                request.setJSBMusicId(String.valueOf(this.music.getId()));
                if (!TextUtils.isEmpty(this.music.getOriginalTitelTpl()) && this.music.getOroginalUserId() > 0L) {
                    request.setOriginalVoiceTake(true);
                    if (AppConfig2.IS_I18N && !TextUtils.isEmpty(this.music.getMusicName())) {
                        request.setMusicText(this.music.getMusicName());
                    } else {
                        request.setMusicText(StringFormatUtils.format(this.music.getOriginalTitelTpl(),
                                "@" + this.music.getAuthorName()));
                    }
                } else {
                    request.setMusicText(this.music.getMusicName());
                }
            }
            request.setCoVideoPath(coVideoPath);
            request.setDuetVideoDuration((long) (this.media.getVideoModel().getDuration() * 1000.0));
            if (this.duetCurrentVideo) {
                request.setDuetId(this.media.getId());
            } else {
                request.setDuetId(this.duetInfo == null ? 0L : this.duetInfo.getOriginItem().getId());
            }
            if (this.isDuetVideo(this.media)) {
                request.setCooperationType(this.duetCurrentVideo ? "current_video" : "origin_video");
            }
            request.apply(this.getActivity());
            this.clearShareTargets();
        }
    }

    /**
     * Like toggle for login-required mode. A guest gets login and the like is retried on success.
     * A logged-in user has a like logged as login or guest-login, or a cancel logged, and then
     * digg toggles it on the server.
     */
    private void diggWithLogin(boolean afterGuestLogin) {
        if (!ClickGuard.isDoubleClick(R.id.fhj)) {
            if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                IESUIUtils.displayToast(this.getActivity(), R.string.k0t);
            } else {
                Media media = this.getData(Media.class);
                ALogWrapper.i("click_like", "diggWithoutGuest");
                if (!this.userCenter.isLogin()) {
                    ALogWrapper.i("click_like", "diggWithoutGuest is not login");
                    Bundle bundle = new Bundle();
                    bundle.putString("enter_from", this.getString("event_page"));
                    bundle.putString("source", "bottom");
                    bundle.putString("v1_source", "like_video");
                    bundle.putString("action_type", "video_like");
                    if (media.author != null) {
                        bundle.putLong("userId", media.author.getId());
                        bundle.putString("encryptedId", media.author.getEncryptedId());
                    }
                    if (!AppConfig2.IS_I18N) {
                        bundle.putString("key_login_source", "video_detail");
                    }
                    ILogin.LoginInfo info = ILogin.LoginInfo.builder(3).extraInfo(bundle).build();
                    GraphProvider.combinationGraph().provideILogin().login(this.getActivity(), new LoginRunnableCallback(() -> this.dislikeOrLike(true)), info);
                    this.videoActionMocService.mocLike(BaseGuestMocService.UserStatus.GUEST, IVideoActionMocService.LikeActionType.BTN_CLICK,
                            this);
                } else {
                    if (media != null && media.getUserDigg() == 0) {
                        this.videoActionMocService.mocLike(afterGuestLogin ? BaseGuestMocService.UserStatus.GUEST_LOGIN : BaseGuestMocService.UserStatus.LOGIN,
                                IVideoActionMocService.LikeActionType.BTN_CLICK, this);
                        this.putData("single_click_digg", true);
                    } else {
                        EventFactory.newEvent("cancel_like_video", "btn_cancel_like", media.getId()).source(this.getString("v1_source"))
                                .requestId(this.getString("request_id")).logPB(this.getString("log_pb")).submit();
                        DetailEventTracker.mocAdUnLike(this, media);
                    }
                    this.fragmentViewModel.digg(this);
                }
            }
        }
    }

    /**
     * Passes the full-screen state to the adapt helper and has it lay out this view for that
     * state.
     */
    private void setAdaptFullScreenState(boolean isFullScreen) {
        if (this.adaptScreenHelper != null) {
            this.adaptScreenHelper.setAdaptFullScreen(isFullScreen);
            this.adaptScreenHelper.initAdaptFullScreen(isFullScreen, this.mView);
        }
    }

    /**
     * Logs a share from the post-download share popup, with the same optional author, music and
     * hashtag fields as the main share log.
     */
    private void submitShareClickInternal(IShareItem item) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_interact", "video_detail").putEnterFrom(this.getString("enter_from"))
                .putModule("share").putSource(this.getString("source")).put("platform", item.getDotName())
                .put("position", "bottom_tab")
                .putif(this.media != null && this.media.getAuthor() != null, builder -> builder.putUserId(this.media.getAuthor().getId()))
                .put("request_id", this.getString("request_id")).putLogPB(this.getString("log_pb"))
                .put("video_id", this.media == null ? -1L : this.media.getId()).putif(this.media != null && this.media.getMusic() != null, builder -> {
            builder.put("music", this.media.getMusic().getMusicName());
            builder.put("music_id", this.media.getMusic().getId());
        }).putif(this.media != null && this.media.getHashTag() != null, builder -> {
            builder.put("hashtag_content", this.media.getHashTag().getTitle());
            builder.put("hashtag_id", this.media.getHashTag().getId());
        }).put("video_type", MediaTypeUtils.getMediaType(this.media)).submit("video_guid_share");
    }

    /**
     * Share and turn button tap. It needs an id above 2, a network connection, an author and
     * enabled playback. A due update dialog takes the tap. In i18n with share-icon type 1 and the
     * messaging app installed, the video is shared straight to that app. Otherwise the share
     * dialog is built with actions chosen by permissions, login, ad type, authorship and privacy,
     * shown, and logged.
     */
    @OnClick({2131496963, 2131497608})
    public void onShareClick(View shareVideoLayout) {
        if (!ClickGuard.isDoubleClick(R.id.gfd, 1000L)) {
            final Media media = this.getData(Media.class);
            if (media != null && media.getId() > 2L) {
                if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
                    IESUIUtils.displayToast(this.getActivity(), R.string.k0t);
                } else if (media.getAuthor() != null && this.userCenter != null && !this.isPlayDisabled()) {
                    if (this.vigoUpdateDialogManager.canShow("video_share")) {
                        this.vigoUpdateDialogManager.showDialog("video_share", this.getFragmentManager());
                    } else {
                        final boolean isAuthor = this.userCenter.currentUserId() == media.getAuthor().getId();
                        if (AppConfig2.IS_I18N && SettingKeys2.VIGO_SHARE_ICON_TYPE.getValue() == 1 && AppUtils.isAppInstalled("com.whatsapp")) {
                            ShareableMedia shareable = new ShareableMedia(media, "item");
                            this.shareRequestViewModel.share(media, this.mContext, this.getString("source"));
                            this.share.share(this.getActivity(), "whatsapp", shareable, this.getString("source"), this.getString("enter_from"), null, null);
                            this.submitShareClick(this.share.getShareItem("whatsapp"), "video");
                        } else {
                            Music music = media.getMusic();
                            this.shareMenuOpened = true;
                            boolean canMusic = music != null && music.getId() > 0L;
                            boolean canStickerByEn = !TextUtils.isEmpty(media.getStickerId());
                            boolean canMvTemplateByEn = !TextUtils.isEmpty(media.getMvTemplateId());
                            boolean isNativeAd = AdHelper.isNativeAd(this.feedItem);
                            if (canMvTemplateByEn) {
                                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").put("icon_name", "同款影集").put("template_id", String.valueOf(media.getMvTemplateId())).submit("tool_icon_show");
                            }

                            int canDuet = media.getCanDuet();
                            // The same-shoot entries show a red dot until it has been shown 3
                            // times, and only for non-ad media with music. The counter goes up
                            // when the record entry is used.
                            if (LivePreferenceKeys.RED_DOT_SHOW_TIMES.getValue() < 3 && canMusic && !media.isNativeAd()) {
                                ShareAction.TAKE_IN_SAME_GO_RECORD.setShowRedDot(true);
                                ShareAction.TAKE_IN_SAME_GO_UNION.setShowRedDot(true);
                            } else {
                                ShareAction.TAKE_IN_SAME_GO_RECORD.setShowRedDot(false);
                                ShareAction.TAKE_IN_SAME_GO_UNION.setShowRedDot(false);
                            }

                            // Suppresses the post-download share popup while this dialog is open.
                            // The dismiss listener below allows it again.
                            this.putData("DOWNLOAD_SHARE_POP_CAN_SHOW", false);
                            boolean is_private = UserRelationUtils.isPrivate2All(media.author);
                            ShareDialog2 shareDialog2 = this.shareDialogBuilder.build(this.getActivity(), new ShareableMedia(media, "item")).setRequestId(this.getString("request_id")).setSource(this.getString("source")).setSharePermission(SharePermissions.getSharePermission(media)).setEnterFrom(this.getString("enter_from")).enableRocketShare().setShareDialogEventListener((item) -> {
                                if (item.canShare()) {
                                    this.shareRequestViewModel.share(media, this.mContext, this.getString("source"));
                                    this.submitShareClick(item, "share");
                                }

                            }).addIf(this.commerceService.showPromotionAction(isAuthor) && media.author.getPrivateAccount() != 1 && !media.isNativeAd() && !TextUtils.isEmpty(media.getExtraShareUrl()), (builder) -> {
                                this.trackHeadlineIconShow("bottom_tab", isAuthor);
                                ShareAction.PROMOTION.setShowRedDot(this.commerceService.showPromotionRedDot(true));
                                ShareAction.PROMOTION_OTHERS.setShowRedDot(this.commerceService.showPromotionRedDot(true));
                                ShareAction.PROMOTION.setShowActivityTag(media.getActivity() != null && media.getActivity().isFastHotActivity());
                                ShareAction.PROMOTION_OTHERS.setShowActivityTag(media.getActivity() != null && media.getActivity().isFastHotActivity());
                                if (media.getUserSelfSee() == 0) {
                                    // The promotion entry is added only for media visible to
                                    // others (userSelfSee 0), and the author and other viewers get
                                    // different actions.
                                    builder.addAction(isAuthor ? ShareAction.PROMOTION : ShareAction.PROMOTION_OTHERS, this::onPromotionShare);
                                }

                            }).addAction(ShareAction.TAKE_IN_SAME_GO_RECORD, SharePermissions.getTakeInSameGoRecordPermission(media), (permission) -> {
                                LivePreferenceKeys.RED_DOT_SHOW_TIMES.setValue(LivePreferenceKeys.RED_DOT_SHOW_TIMES.getValue() + 1);
                                if (this.vigoUpdateDialogManager.canShow("video_publish")) {
                                    this.vigoUpdateDialogManager.showDialog("video_publish", this.getFragmentManager());
                                } else {
                                    DetailEventTracker.mocCamera(this, media, this.userCenter);
                                    this.clearShareTargets();
                                    if (media != null) {
                                        this.music = media.getMusic();
                                    }

                                    this.openVideoRecord("");
                                }

                            }).addIf(this.userCenter.isLogin() && !media.isNativeAd() && canDuet == 1 && SettingKeys2.RECORD_PAGE_TYPE.getValue() == 1, ShareAction.TAKE_CO_PRODUCE, () -> {
                                if (this.vigoUpdateDialogManager.canShow("video_publish")) {
                                    this.vigoUpdateDialogManager.showDialog("video_publish", this.getFragmentManager());
                                } else {
                                    String oldEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "camera");
                                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail").putModule("share").putEnterFrom(this.getString("enter_from")).putSource(this.getString("source")).put("is_login", this.userCenter.isLogin() ? "1" : "0").put("shoot_type", "cooperation").putVideoId(media.getId()).putif(media.getMusic() != null, (builder) -> {
                                        builder.put("music", media.getMusic().getMusicName());
                                        builder.put("music_id", media.getMusic().getId());
                                    }).submit(oldEvent);
                                    // A duet of a duet goes straight to recording when userSelfSee
                                    // is 1. Otherwise the sheet lets the user pick the current or
                                    // the origin video.
                                    if (this.isDuetVideo(media)) {
                                        if (media.getUserSelfSee() == 1) {
                                            this.duetCurrentVideo = true;
                                            this.startDuet(media);
                                        } else {
                                            this.openCooperation();
                                        }
                                    } else {
                                        this.startDuet(media);
                                    }

                                }
                            }).addAction(ShareAction.CHAT_MEDIA, SharePermissions.getChatMediaPermission(media), (s) -> {
                                this.openAtFriend();
                                this.submitDownloadEvent(media, "letter");
                            }).addIf(this.isKaraokeShortWithLong(media), ShareAction.WATCH_WHOLE_VERSION, () -> {
                                FeedDataKey feedDataKey = this.getData(FeedDataKey.class);
                                Item feedItem = this.getData(Item.class);
                                long id = media.getId();
                                KaraokeWholePlayActivity.startWholePlayActivity(this.mContext, feedDataKey, id, this.mediaPlayer.getCurPlayTime(), media.getMixId(), "video_detail", "bottom");
                                if (feedItem.author() != null && feedItem.author().getId() == this.userCenter.currentUserId()) {
                                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_interact", "video_detail").putEnterFrom("my_profile").putModule("share").putSource("video").put("user_id", String.valueOf(feedItem.author().getId())).put("position", "bottom_tab").put("platform", "karaoke_whole_video").put("_staging_flag", String.valueOf("1")).put("video_type", "karaoke").put("video_id", String.valueOf(feedItem.getId())).submit("video_share");
                                }

                            }).addAction(ShareAction.SAVE, SharePermissions.getDownloadSharePermission(media), (permission) -> {
                                // A NORMAL permission saves the video and then runs
                                // onDownloadSaved. DISABLE shows a toast. The download is logged
                                // in every case.
                                if (permission == SharePermission.NORMAL) {
                                    GraphProvider.combinationGraph().provideISaveVideo().save(this.getActivity(), media, false, null, (types) -> {
                                        this.onDownloadSaved(types, media);
                                    }, null);
                                } else if (permission == SharePermission.DISABLE) {
                                    IESUIUtils.displayToast(this.mContext, AppConfig2.IS_I18N ? R.string.k28 : R.string.cu2);
                                }

                                this.submitDownloadEvent(media, "download_video");
                            }).addIf(isNativeAd && this.oneDrawChecker.isOneDraw() && media.getNativeAdInfo() != null && media.getNativeAdInfo().isAllowDislike(), ShareAction.DISLIKE, () -> {
                                this.dislikeVideo();
                            }).addIf(!AppConfig2.IS_I18N && isNativeAd && this.oneDrawChecker.isOneDraw(), ShareAction.AD_COOPERATION, () -> {
                                AdOpenHelper.gotoAdCooperation(this.getContext(), AdHelper.fromFeed(this.feedItem));
                            }).addIf(!isAuthor && this.oneDrawChecker.isOneDraw(), ShareAction.REPORT, () -> {
                                FeedItem feedItem = this.getData(FeedItem.class);
                                // Guests must log in to report non-ad videos. Ads are reported
                                // with their report reasons, and a missing ad object shows a
                                // toast.
                                if (!this.userCenter.isLogin() && !AdHelper.isAD(feedItem)) {
                                    Bundle loginExtra = new Bundle();
                                    loginExtra.putString("enter_from", "video_detail");
                                    loginExtra.putString("source", "share");
                                    loginExtra.putString("action_type", "video_report");
                                    loginExtra.putString("v1_source", "video_report");
                                    ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(9).promptMsg(ResourceUtils.getString(R.string.js6)).extraInfo(loginExtra).build();
                                    GraphProvider.combinationGraph().provideILogin().login(this.getActivity(), null, loginInfo);
                                } else {
                                    Bundle reportExtra = new Bundle();
                                    reportExtra.putString("enter_from", "video_detail");
                                    reportExtra.putString("source", "top_tab");
                                    reportExtra.putString("log_pb", this.getString("log_pb"));
                                    reportExtra.putString("request_id", this.getString("request_id"));
                                    reportExtra.putString("superior_page_from", this.getString("enter_from"));
                                    if (AdHelper.isAD(feedItem)) {
                                        SSAd ssAd = AdHelper.fromFeed(feedItem);
                                        if (ssAd != null) {
                                            boolean allowDislike = !Lists.isEmpty(ssAd.getReportReasons());
                                            int adPosition = this.getInt("ad_position");
                                            ReportActivity.startAdReportActivity(this.getActivity(), ssAd, media.getId(), allowDislike, adPosition, "creative", reportExtra);
                                        } else {
                                            IESUIUtils.displayToast(this.getContext(), R.string.j_3);
                                        }
                                    } else {
                                        ReportActivity.reportVideo(this.getActivity(), media.getId(), media.author().getId(), reportExtra);
                                    }

                                }
                            }).addIf(!AppConfig2.IS_I18N && this.userCenter.isLogin() && LiveWallPaperUtils.isShowLiveWallPaper(media, this.mediaDuration), ShareAction.SET_LIVE_WALL_PAPER, this.startWallpaperAction).addAction(ShareAction.COPY_LINK, SharePermissions.getCopyLinkPermission(media), (permission) -> {
                                if (permission == SharePermission.NORMAL) {
                                    // Asks for a share command text built from the author's
                                    // nickname and the share suffix. DISABLE shows a toast only in
                                    // non-i18n builds.
                                    this.copyLinkViewModel.queryLinkCommand(ResourceUtils.getString(R.string.jwc, media.getAuthor().getNickName(), "%s") + ShareSuffixHelper.getShareSuffix(), new ShareableMedia(media, "item"));
                                    this.submitShareClick(ShareAction.COPY_LINK, "share");
                                } else if (permission == SharePermission.DISABLE && !AppConfig2.IS_I18N) {
                                    IESUIUtils.displayToast(this.mContext, R.string.cu2);
                                }

                            }).addIf(canStickerByEn && !is_private, ShareAction.TAKE_IN_SAME_STICKER, () -> {
                                String oldEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "camera");
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail").putModule("share").putEnterFrom(this.getString("enter_from")).putSource(this.getString("source")).put("is_login", this.userCenter.isLogin() ? "1" : "0").put("sticker_id", media.getStickerId()).put("shoot_type", "same_sticker").putVideoId(media.getId()).putif(media.getMusic() != null, (builder) -> {
                                    builder.put("music", media.getMusic().getMusicName());
                                    builder.put("music_id", media.getMusic().getId());
                                }).submit(oldEvent);
                                this.clearShareTargets();
                                this.stickerId = media.getStickerId();
                                this.openVideoRecord("");
                            }).addIf(canMvTemplateByEn && !is_private, ShareAction.TAKE_IN_SAME_TEMPLATE, () -> {
                                this.clearShareTargets();
                                if (media != null) {
                                    this.mvId = media.getMvTemplateId();
                                }

                                this.openVideoRecord("");
                            }).addAction(ShareAction.SAVE_AS_GIF, SharePermissions.getSaveAsGifPermission(media), (permission) -> {
                                this.submitDownloadEvent(media, "save_as_gif");
                                if (permission == SharePermission.NORMAL) {
                                    GraphProvider.combinationGraph().provideISaveVideo().saveAsGif(this.getActivity(), media, (types) -> {
                                    });
                                } else if (permission == SharePermission.DISABLE) {
                                    IESUIUtils.displayToast(this.mContext, AppConfig2.IS_I18N ? R.string.k28 : R.string.cu2);
                                }

                            }).addIf(!isAuthor && !isNativeAd && this.getBoolean("extra_key_support_dislike") && this.oneDrawChecker.isOneDraw(), ShareAction.DISLIKE, () -> {
                                this.dislikeVideo();
                            }).addIf(AppConfig2.IS_I18N && this.userCenter.isLogin() && LiveWallPaperUtils.isShowLiveWallPaper(media, this.mediaDuration), ShareAction.SET_LIVE_WALL_PAPER, this.startWallpaperAction).addIf(!this.userCenter.isLogin() && LiveWallPaperUtils.isShowLiveWallPaper(media, this.mediaDuration) && !is_private, ShareAction.SET_LIVE_WALL_PAPER, this.startWallpaperAction).addIf(!this.userCenter.isLogin() && !media.isNativeAd() && !is_private && canDuet == 1 && SettingKeys2.RECORD_PAGE_TYPE.getValue() == 1, ShareAction.TAKE_CO_PRODUCE, () -> {
                                if (this.vigoUpdateDialogManager.canShow("video_publish")) {
                                    this.vigoUpdateDialogManager.showDialog("video_publish", this.getFragmentManager());
                                } else {
                                    String oldEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "camera");
                                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail").putModule("share").putEnterFrom(this.getString("enter_from")).putSource(this.getString("source")).put("is_login", this.userCenter.isLogin() ? "1" : "0").put("shoot_type", "cooperation").putVideoId(media.getId()).putif(media.getMusic() != null, (builder) -> {
                                        builder.put("music", media.getMusic().getMusicName());
                                        builder.put("music_id", media.getMusic().getId());
                                    }).submit(oldEvent);
                                    if (this.isDuetVideo(media)) {
                                        if (media.getUserSelfSee() == 1) {
                                            this.duetCurrentVideo = true;
                                            this.startDuet(media);
                                        } else {
                                            this.openCooperation();
                                        }
                                    } else {
                                        this.startDuet(media);
                                    }

                                }
                            });
                            // Friends appear in the sheet only when the media allows IM sharing.
                            // They are loaded when the dialog shows.
                            if (SharePermissions.canShowIMShareToFriends(media)) {
                                shareDialog2.setShowListener((unusedDialog) -> {
                                    this.setupImShare(shareDialog2);
                                });
                                shareDialog2.setTitle(ResourceUtils.getString(R.string.jin));
                            }

                            shareDialog2.setDisMissListener((d) -> {
                                this.putData("DOWNLOAD_SHARE_POP_CAN_SHOW", true);
                                this.putData("SHARE_DIALOG_STATUS", false);
                            });
                            shareDialog2.show();
                            this.putData("SHARE_DIALOG_STATUS", true);
                            String oldEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "more_operations");
                            String newEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "share_show");
                            EventFactory.newEvent(oldEvent, "show", 0L).put("position", "bottom_tab").source("video").submit();
                            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").put("event_module", "bottom_tab").put("video_id", String.valueOf(media.getId())).submit(newEvent);
                            // Logged-in i18n users get a flash-share header when the media carries
                            // flash-share info and the processor returns a view.
                            if (this.userCenter.isLogin() && AppConfig2.IS_I18N && media.getFlashShareInfo() != null) {
                                Map<String, String> flashShareParam = new HashMap<>();
                                flashShareParam.put("source", this.getString("source"));
                                flashShareParam.put("enter_from", this.getString("enter_from"));
                                View v = this.flashShareHelper.provideShareFlashHeadViewProcessor(this.getActivity(), shareDialog2, this.getData(Media.class), flashShareParam);
                                if (v != null) {
                                    shareDialog2.addShareDialogHeadView(v, new FrameLayout.LayoutParams(-1, ResourceUtils.dp2Px(40.0F)));
                                }
                            }

                            this.showLiveWallpaperEntrance();
                        }
                    }
                }
            }
        }
    }

    /**
     * Positive counts use the display formatter. Zero or negative counts show the default label,
     * or a single space when INTERACT_ADD_TEXT is 0. For example, 0 likes with the setting at 0
     * shows " ".
     */
    private static String formatCount(int count, String defaultValue) {
        String countValue = defaultValue;
        if (SettingKeys2.INTERACT_ADD_TEXT.getValue() == 0) {
            countValue = " ";
        }

        return count > 0 ? DisplayCountUtils.getDisplayCount(count) : countValue;
    }

    /**
     * Places the vote view by screen fractions and stores the offsets for the show and hide moves.
     * For a 1080x1920 screen with offsets 0.2 and 0.3, the view sits at (216, 576), X travel is
     * 1080 times 0.3, or 324, and Y travel is 1920 times 0.2, or 384, minus 264dp in pixels.
     */
    private void updateVoteSticker(float widthOffset, float heightOffset) {
        int screenWidth = UIUtils.getScreenWidth(this.mContext);
        int screenHeight = UIUtils.getScreenHeight(this.mContext);
        this.voteStickerTransX = (float) screenWidth * ((0.5F - widthOffset) * 1.0F);
        this.voteStickerTransY = (0.5F - heightOffset) * 1.0F * (float) screenHeight - UIUtils.dip2Px(this.mContext, 264.0F);
        this.detailVoteView.setTranslationX((float) screenWidth * widthOffset * 1.0F);
        this.detailVoteView.setTranslationY((float) screenHeight * heightOffset * 1.0F);
        this.detailVoteView.requestLayout();
    }

    /**
     * The sticker button opens the vote view from the button position, hides the button and sets
     * status 1.
     */
    final void onVoteStickerClick(View view) {
        this.detailVoteView.showVoteView(-this.voteStickerTransX, -this.voteStickerTransY, true);
        this.animateVoteButtonHide();
        this.voteStatus.setStatus(1);
    }

    /**
     * Used when the vote spans about the whole video. Once progress reaches the configured seconds
     * (5 gives 5000) and the user has not voted, the view is hidden once and the button returns
     * without animation.
     */
    private void checkVoteTimeout(long playProgress) {
        if (this.detailVoteView != null && this.voteContainer != null) {

            this.detailVoteView.setVisibility(View.VISIBLE);
            if (playProgress >= (long) (SettingKeys2.VOTE_DISMISS_TIME_WHEN_WHOLE.getValue() * 1000)) {
                if (!this.detailVoteView.hasVoted(this.option1, this.option2, this.voteInfo.getSelectedId())) {
                    if (!this.hideFlag) {
                        this.hideFlag = true;
                        if (this.detailVoteView != null) {
                            this.detailVoteView.hideVoteView(this.voteStickerTransX, this.voteStickerTransY, true);
                        }

                        this.showVoteButton(false);
                    }
                }
            }
        }
    }

    private void trackHeadlineIconClick(String trackLabel, boolean userState) {
        this.submitShareEvent(trackLabel, V3Utils.TYPE.CLICK, "hit_headline_icon_click", userState);
    }

    /**
     * Without a like animation in new styles, or in old styles, the text view's drawable shows the
     * liked or unliked icon, placed on the right in RTL. With an animation, frames 0 to 1 show the
     * unliked state and frames 26 to 27 the liked state.
     */
    private void updateLikeIcon(Media media, boolean isAnimation) {
        int res;
        if (this.likeAnimationView == null && DetailStyleHelper.isNew() || DetailStyleHelper.isOld()) {
            if (media.getUserDigg() == 1) {
                res = R.drawable.cmw;
            } else {
                res = R.drawable.cmx;
            }

            if (!AdHelper.isDrawUIStyle(this.feedItem) && (!AdHelper.isNativeAd(this.feedItem) || !AppConfig2.IS_I18N)) {
                if (RTLUtil.isAppRTL(GlobalContext.getContext())) {
                    this.mLikeVideoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                } else if (!AdHelper.isDrawUIStyle(this.feedItem)) {
                    this.mLikeVideoView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                }
            }
        } else {
            if (!isAnimation) {
                this.likeAnimationView.setMinAndMaxFrame(0, 1);
            } else {
                this.likeAnimationView.setMinAndMaxFrame(26, 27);
            }

            this.likeAnimationView.playAnimation();
        }

    }

    /**
     * A guest logs in first and the same vote runs again on success. The index picks the option
     * from the vote list, and the vote and chosen side are logged.
     */
    public void vote(final DetailVoteViewModel viewModel, final int voteIndex) {
        if (!this.userCenter.isLogin()) {
            GraphProvider.combinationGraph().provideILogin().login(this.getActivity(), new LoginRunnableCallback(() -> {
                this.vote(viewModel, voteIndex);
            }), ILogin.LoginInfo.EMPTY);
        } else if (this.voteBase != null) {
            List<VoteInfo.VoteOptionStruct> votes = this.voteBase.getVoteOption();
            if (!CollectionUtils.isEmpty(votes) && votes.size() >= 2) {
                VoteInfo.VoteOptionStruct voteOption = (VoteInfo.VoteOptionStruct) votes.get(voteIndex);
                if (voteOption != null) {
                    viewModel.vote(this.voteBase.getVoteId(), voteOption.getOptionId());
                    this.mocVoteStickerClick("option", voteIndex == 0 ? "left" : "right", voteOption.getOptionText());
                }
            }
        }

    }

    /**
     * The swap runs only when the share service has a last-platform icon (non-zero). It counts
     * today's show, shrinks the turn icon over 250ms, swaps layouts at the end, grows the platform
     * icon over 250ms, and then pulses it between 0.96 and 0.88 every 666ms without end until
     * cancelled.
     */
    private void animateShareIcon(View show, View hide) {
        if (show != null && hide != null) {
            int platform = this.share.getLastSharePlatformShinyIcon();
            if (platform != 0) {
                this.shareVideoIcon.setImageResource(platform);
                LivePreferenceKeys.VIDEO_SHARE_ICON_SHOW_TIME_TODAY.setValue(LivePreferenceKeys.VIDEO_SHARE_ICON_SHOW_TIME_TODAY.getValue() + 1);
                this.shareIconShown = true;
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(show, "scaleX", 1.0F, 0.0F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(show, "scaleY", 1.0F, 0.0F);
                AnimatorSet animHide = new AnimatorSet();
                animHide.setDuration(250L);
                animHide.play(scaleX).with(scaleY);
                animHide.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        DetailBottomActionBlock.this.mTurnVideoLayout.setVisibility(View.GONE);
                        DetailBottomActionBlock.this.mShareVideoLayout.setVisibility(View.VISIBLE);
                        DetailBottomActionBlock.this.turnVideoIcon.setScaleX(1.0F);
                        DetailBottomActionBlock.this.turnVideoIcon.setScaleY(1.0F);
                    }
                });
                ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(hide, "scaleX", 0.0F, 1.0F);
                ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(hide, "scaleY", 0.0F, 1.0F);
                AnimatorSet animShow = new AnimatorSet();
                animShow.setDuration(250L);
                animShow.play(scaleX2).with(scaleY2);
                ObjectAnimator scaleXPulse = ObjectAnimator.ofFloat(hide, "scaleX", 0.96F, 0.88F);
                ObjectAnimator scaleYPulse = ObjectAnimator.ofFloat(hide, "scaleY", 0.96F, 0.88F);
                // Repeat count -1 is infinite and repeat mode 2 is reverse, so the pulse runs back
                // and forth until dismissFullScreen cancels it.
                scaleXPulse.setRepeatCount(-1);
                scaleXPulse.setRepeatMode(2);
                scaleYPulse.setRepeatCount(-1);
                scaleYPulse.setRepeatMode(2);
                AnimatorSet pulseAnim = new AnimatorSet();
                pulseAnim.setDuration(666L);
                pulseAnim.play(scaleXPulse).with(scaleYPulse);
                this.voteAnimatorSet.play(animShow).after(animHide).before(pulseAnim);
                this.voteAnimatorSet.start();
            }
        }

    }

    /**
     * Download tap. A visible dot starts a save, with ring progress when the new-progress
     * experiment is on. A hidden dot means a save is already in progress, and a toast is shown
     * instead. Taps with disabled playback or a double tap are ignored.
     */
    final void onDownloadClick(final ImageView dotView, View container) {
        if (!ClickGuard.isDoubleClick(R.id.epo) && !this.isPlayDisabled()) {
            final Media media = this.getData(Media.class);
            DetailEventTracker.mocOutterDownload(this, media, "download_video");
            if (dotView.getVisibility() == View.VISIBLE) {
                if (ExperimentConfigs.getVigoDownloadProgressIsNew(true)) {
                    GraphProvider.combinationGraph().provideISaveVideo().save(this.getActivity(), media, false, (progress) -> {
                        int percentage = (int) progress;
                        this.updateDownloadProgress(percentage);
                    }, (savedPath) -> {
                        this.onDownloadSaved(savedPath, media);
                    }, this::resetSaveProgress);
                } else {
                    GraphProvider.combinationGraph().provideISaveVideo().save(this.getActivity(), media, false, null, (savedPath) -> {
                        this.onDownloadSaved(savedPath, media);
                    }, this::resetSaveProgress);
                }
            } else {
                IESUIUtils.displayToast(this.getActivity(), R.string.j7x);
            }
        }

    }

    /**
     * Offers a share sheet for the saved video only in i18n builds, when the fragment is visible
     * and resumed, no share dialog is blocking it, and the experiment and manager allow it. Before
     * showing, the file is copied to the share cache path when it is not there yet.
     */
    private void showDownloadSharePopup(String path, Media media) {
        if (this.fragment != null && this.fragment.getUserVisibleHint() && this.fragment.isResumed() && this.getData("DOWNLOAD_SHARE_POP_CAN_SHOW", true) && ExperimentConfigs.getVigoDownloadSharePopUp(true) && AppConfig2.IS_I18N && this.shareDialogManager.isShowShareDialog()) {
            VideoModel videoModel = media.getVideoModel();
            if (videoModel != null && !TextUtils.isEmpty(videoModel.getUri())) {
                String cachePath = DownloadFileUtils.getI18nShareSaveFilePath(videoModel.getUri());
                if (!StorageFileUtils.checkFileExists(cachePath)) {
                    StorageFileUtils.fileChannelCopy(path, cachePath);
                }
            }

            this.shareDialogBuilder.build(this.getActivity(), new ShareableMedia(media, "VIDEO_SHARE_ABLE")).setRequestId(this.getString("request_id")).setSource(this.getString("source")).setEnterFrom(this.getString("enter_from")).setShareScene("VIDEO_SHARE_ABLE").setShareDialogEventListener((item) -> {
                // Sharing from this popup resets the manager's not-clicked counter.
                this.shareDialogManager.resetNotClickShareTimes();
                this.shareRequestViewModel.share(media, this.mContext, this.getString("source"));
                this.submitShareClickInternal(item);
            }).setTitle(ResourceUtils.getString(R.string.khw)).show();
            this.submitShareMenuEvent(media);
        }

    }

    /**
     * Logs a share-menu download-like action (download, gif, letter, friend). is_allow_download is
     * added only for download and gif. The legacy event follows unless v1 logs are filtered.
     */
    private void submitDownloadEvent(Media media, String type) {
        boolean isNativeAd = media != null && media.isNativeAd();
        String oldEvent = EventNameFormatter.formatEvent(isNativeAd, "share_video");
        String newEvent = EventNameFormatter.formatEvent(isNativeAd, "video_share");
        boolean filterV1 = this.getBoolean("filter_v1_log");
        String suffixLogo = media != null && media.getVideoModel() != null ? media.getVideoModel().getSuffixLogoId() : "";
        final String finalSuffixLogo = suffixLogo;
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "video_detail").putModule("share").put("platform", type).putEnterFrom(this.getString("enter_from")).putSource(this.getString("source")).put("position", "bottom_tab").putif(media.getAuthor() != null, (argBuilder) -> {
            argBuilder.putUserId(media.getAuthor().getId());
        }).putRequestId(this.getString("request_id")).putLogPB(this.getString("log_pb")).putVideoId(media.getId()).putif(media.getMusic() != null, (argBuilder) -> {
            argBuilder.put("music", media.getMusic().getMusicName());
            argBuilder.put("music_id", media.getMusic().getId());
        }).putif(media.getHashTag() != null, (argBuilder) -> {
            argBuilder.put("hashtag_content", media.getHashTag().getTitle());
            argBuilder.put("hashtag_id", media.getHashTag().getId());
        }).putif(!TextUtils.isEmpty(finalSuffixLogo), (argBuilder) -> {
            argBuilder.put("watermark_video_keyword", finalSuffixLogo);
        }).putif("download_video".equals(type) || "save_as_gif".equals(type), (argBuilder) -> {
            argBuilder.put("is_allow_download", SharePermissions.isAllowDownload(media) ? "1" : "0");
        });
        builder.putif(filterV1 ? false : true, V3Utils.EventBuilder::compatibleWithV1).submit(newEvent);
        if (!filterV1) {
            EventFactory.newEvent(oldEvent, type, media.getId()).put("position", "bottom_tab").source(this.getString("v1_source")).requestId(this.getString("request_id")).logPB(this.getString("log_pb")).submit();
        }

    }

    /**
     * Animates the like change. A like plays frames 0 to 26 and an unlike frames 27 to 33. A frame
     * already inside that range continues from where it is (frame 10 while liking plays 10 to 26),
     * a frame outside starts over, and a frame already at the target plays nothing. Without an
     * animation the icon drawable is set instead.
     */
    private void updateLikeState(Media media, boolean isAnimation) {
        int from;
        int to;
        if (this.likeAnimationView == null) {
            int res;
            if (media.getUserDigg() == 1) {
                res = R.drawable.cmw;
            } else {
                res = R.drawable.cmx;
            }

            if (!AdHelper.isDrawUIStyle(this.feedItem) && (!AdHelper.isNativeAd(this.feedItem) || !AppConfig2.IS_I18N)) {
                if (RTLUtil.isAppRTL(GlobalContext.getContext())) {
                    this.mLikeVideoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                } else {
                    this.mLikeVideoView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                }
            }
        } else {
            int currentFrame = this.likeAnimationView.getFrame();
            if (!isAnimation) {
                from = 27;
                to = 33;
            } else {
                from = 0;
                to = 26;
            }

            if (currentFrame != to) {
                if (from <= currentFrame && currentFrame <= to) {
                    this.likeAnimationView.setMinAndMaxFrame(Math.max(from, currentFrame), Math.max(to, currentFrame));
                } else {
                    this.likeAnimationView.setMinAndMaxFrame(from, to);
                }

                this.likeAnimationView.playAnimation();
            }
        }

    }

    public void mocVoteStickerClick(String type, String parmaN, String paramS) {
        // Vote creators do not generate sticker-click logs.
        if (!this.isVoteCreator) {
            DetailEventTracker.mocVoteStickerClick(this, this.media, type, parmaN, paramS);
        }

    }

    /**
     * Timed vote display. Going back before the start time re-arms showing and hiding. Inside the
     * window the view is shown once with status 1. Past the end, unless the user deleted it, it is
     * hidden, the button returns and status 2 is set. After that auto-hide, the method stops for
     * good.
     */
    private void updateVoteVisibility(long playProgress, float voteStartTime, float voteEndTime) {
        if (this.detailVoteView != null && this.voteContainer != null && !this.voteAutoHidden) {
            if (playProgress < voteStartTime) {
                this.voteViewShown = false;
                this.voteViewHidden = false;
            }

            if (!this.voteViewShown && playProgress >= voteStartTime && playProgress <= voteEndTime) {
                if (this.detailVoteView != null) {
                    this.detailVoteView.showVoteView(-this.voteStickerTransX, -this.voteStickerTransY, false);
                }

                this.voteViewShown = true;
                this.voteStatus.setStatus(1);
            }

            if (!this.voteViewHidden && playProgress > voteEndTime && !this.hideFlag) {
                if (this.detailVoteView != null) {
                    this.detailVoteView.hideVoteView(this.voteStickerTransX, this.voteStickerTransY, true);
                }

                this.showVoteButton(false);
                this.voteViewHidden = true;
                this.voteAutoHidden = true;
                this.voteStatus.setStatus(2);
            }

        }
    }

    @Override
    public void onPlayProgress(IPlayable playable, long progress, long dur) {
        // Ignores progress of other media, since the player is shared.
        if (playable.getId() == this.getMediaId()) {
            this.watchDuration = progress;
            if (this.progressBar != null) {
                // The bar shows for videos longer than 29000, or for all videos when the setting
                // is 1. For example, a 30000 video shows it and a 20000 video needs the setting.
                if (dur > 29000L || SettingKeys2.SHOW_PROGRESS_BAR.getValue() == 1) {
                    this.progressBar.setMax((int) dur);
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.progressBar.setProgress((int) progress);
                }

                this.mediaDuration = dur;
                this.showLoginScenesTips();
                if (this.voteInfo != null) {
                    // When opened to show the vote result, the first tick clicks the result
                    // container once. Normal timing applies on later ticks.
                    if (this.getInt("extra_detail_show_vote_result") > 0 && this.detailVoteView.getContainerResult() != null && this.firstVoteResultPending) {
                        this.detailVoteView.setVisibility(View.VISIBLE);
                        this.detailVoteView.getContainerResult().performClick();
                        this.firstVoteResultPending = false;
                    } else {
                        float voteStartTime = this.voteInfo.getStartTime();
                        float voteEndTime = this.voteInfo.getEndTime();
                        float voteDuration = voteEndTime - voteStartTime;
                        // A vote that lasts about as long as the video is hidden by timeout instead of by its end time
                        if (Math.abs(dur - (voteDuration < 0.0F ? 0.0F : voteDuration)) < 500.0F) {
                            this.checkVoteTimeout(progress);
                        } else {
                            this.updateVoteVisibility(progress, voteStartTime, voteEndTime);
                        }

                        // Logs the vote sticker show the first time the view is visible during
                        // progress.
                        if (this.detailVoteView.getVisibility() == View.VISIBLE && this.voteShowUnreported) {
                            this.voteShowUnreported = false;
                            DetailEventTracker.mocVoteStickerShow(this, this.media);
                        }
                    }
                }
            }
        }

    }
}

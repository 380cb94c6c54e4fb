/*
 * Runs the bottom action bar (like, comment, share, progress) under a video ad in the detail page,
 * with a different layout and like animation chosen for each ad style. doOnViewCreated wires
 * everything. It binds views, picks animations, gets view models scoped to the activity, and
 * subscribes to block data keys such as FeedItem, COMMENT_COUNT and new_style_loading_bar. Clicks
 * go to the share dialog, the login flow or the ad view model. The digg result then comes back
 * through getDiggResult to update the count and play the like animation. The progress bar follows
 * the player only while the fragment is primary, and listeners and the slide-up helper are
 * released in onDestroy and onDestroyView.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.CornerUtils;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.flameapi.operator.FlameDisplayOperator;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.ad.detail.vm.VideoAdFragmentViewModel;
import com.ss.android.ugc.live.detail.comment.storage.CommentDao;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.detail.ui.block.AdaptiveBlockView;
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.widget.AutoResizeTextWatcher;

import javax.inject.Inject;

import org.json.JSONObject;

public class AdBottomActionNewBlock extends ReusableViewBlock implements ListenableMediaPlayer.PlayProgressListener {
    @BindView(R.layout.hr2)
    TextView commentVideo;
    @Inject
    IUserCenter userCenter;
    @Inject
    ShareDialogBuilder shareDialog;
    @Inject
    ListenableMediaPlayer player;
    @Inject
    PrimaryFeedFragment feedManager;
    @BindView(R.layout.hr5)
    TextView mCommentsNumView;
    @BindView(R.layout.hbg)
    View mDividerView;
    @BindView(2131495451)
    TextView mLikeVideoView;
    @BindView(2131496963)
    View mShareLayout;
    @BindView(2131497608)
    View mTurnLayout;
    @Inject
    AdPolicy sideNavChecker;
    @Inject
    AdaptiveBlockView slideUpHelper;

    /**
     * Stays null when the layout has no view with this id. The digg methods then fall back to
     * static drawables on the like text.
     */
    private LottieAnimationView likeAnimationView;

    /**
     * Assigned only for the draw style or I18N builds, so every use first checks it for null.
     */
    private LottieAnimationView loadingAnimationView;

    private FrameLayout flameContainer;

    private FlameDisplayOperator flameOperator;
    /**
     * Set only when an ad item arrives through the FeedItem subscription. Until then,
     * setBackgroundColorForStyle and the bottom comment event see null.
     */
    private FeedItem feedItem;
    /**
     * Like the loading animation, this exists only after initProgressBar, which runs for the draw
     * style or I18N builds.
     */
    private ProgressBar progressBar;

    private VideoAdFragmentViewModel adViewModel;

    private DetailBottomCommentEventViewModel commentEventViewModel;

    private DetailAdaptFullScreenViewModel adaptFullScreenViewModel;

    @Override
    protected String getBlockTag() {
        return "AdBottomActionNewBlock";
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.AdBottomBlockType.INSTANCE;
    }

    @Override
    public int getLayoutResource() {
        // Outside I18N, the ad model picks the layout: draw style gives him, anything else (or no
        // ad or model) gives hid. In I18N builds with an ad, interactive button style 2 gives hin
        // and other styles give him. For example, an I18N ad with style 1 gets him, and a non-I18N
        // ad with no model gets hid.
        int i;
        FeedItem data = getData(FeedItem.class);
        SSAd fromFeed = data == null ? null : AdHelper.fromFeed(data);
        if (fromFeed == null || !AppConfig2.IS_I18N) {
            if (fromFeed == null || fromFeed.getAdModel() == null) {
                i = R.layout.hid;
            } else {
                i = fromFeed.getAdModel().isDrawUIStyle() ? R.layout.him : R.layout.hid;
            }
        } else if (fromFeed.getInteractiveButtonStyle() == 2) {
            i = R.layout.hin;
        } else {
            i = R.layout.him;
        }
        return i;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed here only when the memory-leak setting turns it on. In all cases
        // initProgressBar removes it whenever the fragment stops being primary.
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getAdBottomPlayProgress() && this.player != null) {
            this.player.removeOnPlayProgressListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected void doOnViewCreated() {
        // Binding must come first, because the annotated views (commentVideo, mDividerView and the
        // others) are used right after.
        ButterKnife.bind(this, this.mView);
        this.adViewModel = getViewModel(VideoAdFragmentViewModel.class);
        this.likeAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.fhi);
        FeedItem data = getData(FeedItem.class);
        // The draw style and I18N builds use the newer like animation plus a looping loading
        // animation. For them the comment text view is hidden and the progress bar is set up.
        // Other styles only get the classic like animation.
        if (AdHelper.isDrawUIStyle(data) || AppConfig2.IS_I18N) {
            SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
            boolean newStyle = false;
            if (fromFeed != null && AppConfig2.IS_I18N && fromFeed.getInteractiveButtonStyle() == 2) {
                newStyle = true;
            }
            if (newStyle) {
                this.likeAnimationView.setAnimation("new_like_video.json");
            } else {
                this.likeAnimationView.setAnimation("new_like_video13.json");
            }
            this.loadingAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.h5e);
            CornerUtils.roundCorner(this.loadingAnimationView, ResourceUtils.dp2Px(1.0f));
            this.loadingAnimationView.setAnimation("loading_video.json");
            this.loadingAnimationView.loop(true);
            this.commentVideo.setVisibility(4);
            initProgressBar();
        } else {
            this.likeAnimationView.setAnimation("like_video.json");
        }
        this.mView.findViewById(R.id.ej1).setOnClickListener(this::onCommentEntryClick);
        // Posted so the divider's top margin is reset to 0 after the view has been laid out.
        this.mView.post(() -> {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mDividerView.getLayoutParams();
            marginLayoutParams.topMargin = 0;
            this.mDividerView.setLayoutParams(marginLayoutParams);
        });
        if (this.slideUpHelper != null) {
            this.slideUpHelper.bind(getData(FeedItem.class));
        }
        // Shows either the looping loading animation or the progress bar, never both. This is
        // skipped for the feed UI style and when no loading view exists.
        register(getObservableNotNull("new_style_loading_bar", Boolean.class).subscribe(isDisplay -> {
            if (this.loadingAnimationView != null && !AdHelper.isFeedUIStyle(getData(FeedItem.class))) {
                if (isDisplay) {
                    this.loadingAnimationView.setVisibility(0);
                    this.loadingAnimationView.playAnimation();
                    if (this.progressBar != null) {
                        this.progressBar.setVisibility(4);
                    }
                } else {
                    this.loadingAnimationView.cancelAnimation();
                    this.loadingAnimationView.setVisibility(4);
                    if (this.progressBar != null) {
                        this.progressBar.setVisibility(0);
                    }
                }
            }
        }, Throwable::printStackTrace));
        // After a login state change, full-screen adaptation is applied again. This happens only
        // in the one-draw feed outside side navigation, and only once an adaptation value is
        // known; any positive value means adapt.
        register(this.userCenter.currentUserStateChange()
                .filter(event -> this.feedManager.isOneDraw() && !this.sideNavChecker.isSideNav())
                .filter(event -> this.adaptFullScreenViewModel != null && this.adaptFullScreenViewModel.getAdaptRes().getValue() != null)
                .subscribe(event -> applyAdaptFullScreen(((Integer) this.adaptFullScreenViewModel.getAdaptRes().getValue()).intValue() > 0),
                        Throwable::printStackTrace));
        if (CommentUtils.isDisallowWithTime()) {
            this.commentVideo.setText(R.string.jjo);
        }
        if (!(this.mView == null || this.mView.findViewById(R.id.gsk) == null)) {
            ((TextView) this.mView.findViewById(R.id.gsk)).setText(ResourceUtils.getString(R.string.kgl));
        }
        if (!(this.mView == null || this.mView.findViewById(R.id.gfe) == null)) {
            ((TextView) this.mView.findViewById(R.id.gfe)).setText(ResourceUtils.getString(R.string.kgl));
        }
        // Both view models come from the activity, so other blocks in the same activity that ask
        // for these classes get the same instances.
        this.commentEventViewModel = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);
        this.adaptFullScreenViewModel = ViewModelProviders.of(getActivity()).get(DetailAdaptFullScreenViewModel.class);
        this.adaptFullScreenViewModel.getAdaptRes().observe(getLifeCyclerOwner(), num -> {
            if (num != null) {
                applyAdaptFullScreen(num.intValue() > 0);
            }
        });
        // Applies the value already stored; a null value counts as not adapting.
        Integer num = (Integer) this.adaptFullScreenViewModel.getAdaptRes().getValue();
        applyAdaptFullScreen(num == null ? false : num.intValue() > 0);
        // This runs before the FeedItem subscription below, because showFakeFlame there needs the
        // container and operator set up here.
        initFlame();
        // A bottom comment event opens the publish flow only when its id matches the current ad
        // item and FRAGMENT_USE_VISIBLE_HINT is true. This keeps other pages sharing the activity
        // view model from reacting.
        this.commentEventViewModel.getBottomCommentEvent().observe(getLifeCyclerOwner(), itemId -> {
            if (itemId != null && this.feedItem != null && this.feedItem.item != null && itemId.longValue() == this.feedItem.item.getId() && getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                onCommentPublicClick();
            }
        });
        // Once playback succeeds, the slide-up animation is built and stored under slide_up_part2.
        // A pager slide resets it through resetSlideUpAnim.
        register(getObservableNotNull("event_play_success", Long.class).filter(value -> this.slideUpHelper != null)
                .subscribe(value -> putData("slide_up_part2", this.slideUpHelper.createSlideUpAnim(this.mView)), Throwable::printStackTrace));
        register(getObservable("event_pager_slide", Long.class).subscribe(value -> resetSlideUpAnim((long) value), Throwable::printStackTrace));
        this.commentVideo.addTextChangedListener(new AutoResizeTextWatcher(this.commentVideo));
        // For each item, the fake flame is tried first. Only an item that carries an ad sets
        // feedItem, the comment count, the like text and the like state without animation.
        getObservableNotNull(FeedItem.class).subscribe(item -> {
            SSAd fromFeed = AdHelper.fromFeed(item);
            showFakeFlame(fromFeed);
            if (fromFeed != null) {
                this.feedItem = item;
                // The stored comment count is published under COMMENT_COUNT, the key the next
                // subscription reads to fill the comment count view.
                putData("COMMENT_COUNT", Integer.valueOf(CommentDao.getInstance(getContext()).getCommentCount(fromFeed.getId())));
                this.mLikeVideoView.setText(formatCount(fromFeed.getDiggCount(), ResourceUtils.getString(R.string.joh)));
                showDiggState(fromFeed, fromFeed.getUserDigg() == 1);
            }
        }, Throwable::printStackTrace);
        getObservableNotNull("COMMENT_COUNT", Integer.class)
                .subscribe(count -> this.mCommentsNumView.setText(formatCount(count.intValue(), ResourceUtils.getString(R.string.j0k))),
                        Throwable::printStackTrace);
        // On true the like count goes up by one and the user is marked as liked; on false it goes
        // down by one and the mark is cleared. For example, 10 becomes 11 after a like and 9 after
        // an unlike. The matching event is reported, and then the label and animation are
        // refreshed.
        this.adViewModel.getDiggResult().observe(getLifeCyclerOwner(), success -> {
            SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
            if (success != null && fromFeed != null) {
                if (success) {
                    fromFeed.setDiggCount(fromFeed.getDiggCount() + 1);
                    fromFeed.setUserDigg(1);
                    AdEventReporter.mocAdCommonEvent(getContext(), fromFeed, "draw_ad", "like", 6, false);
                } else {
                    fromFeed.setDiggCount(fromFeed.getDiggCount() - 1);
                    fromFeed.setUserDigg(0);
                    AdEventReporter.mocAdCommonEvent(getContext(), fromFeed, "draw_ad", "like_cancel", 6, false);
                }
                this.mLikeVideoView.setText(formatCount(fromFeed.getDiggCount(), ResourceUtils.getString(R.string.joh)));
                playDiggAnimation(fromFeed, success.booleanValue());
            }
        });
        register(getObservable("change_bg_color", Integer.class).subscribe(color -> setBackgroundColorForStyle((int) color), Throwable::printStackTrace));
    }

    /**
     * Click handler for the comment entry view, set in doOnViewCreated; it forwards to
     * onCommentViewClick.
     */
    final void onCommentEntryClick(View view) {
        onCommentViewClick();
    }

    @OnClick({2131493735, 2131493737})
    public void onCommentViewClick() {
        // Taps within 1000 ms of the last one on this id are ignored. The list is shown only when
        // there is an ad, but both reports are sent either way.
        if (!ClickGuard.isDoubleClick(R.id.eiz, 1000L)) {
            SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
            if (fromFeed != null) {
                notifyData("DETAIL_COMMENT_LIST_SHOW");
            }
            reportCommentEvent(fromFeed);
            reportOtherClick();
        }
    }

    private void reportCommentEvent(SSAd sSAd) {
        AdEventReporter.mocAdCommonEvent(getContext(), sSAd, "draw_ad", "comment", 6, false, true);
    }

    private void onDislike() {
        SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
        if (fromFeed != null) {
            // The dislike goes through the ad view model, and the event is logged with the
            // ad_position value from block data.
            this.adViewModel.dislikeAd(this);
            AdEventReporter2.onDislikeEvent(fromFeed, getInt("ad_position"));
        }
    }

    private void gotoAdCooperation() {
        SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
        if (fromFeed != null) {
            AdOpenHelper.gotoAdCooperation(getContext(), fromFeed);
        }
    }

    private void copyShareUrl() {
        SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
        // The toast reports a copy failure when there is no ad, when the share URL is empty, or
        // when the clipboard call throws.
        if (fromFeed != null && !TextUtils.isEmpty(fromFeed.getShareUrl())) {
            try {
                ClipboardUtils.setPrimaryText(fromFeed.getShareUrl());
                IESUIUtils.displayToast(getActivity(), R.string.im0);
            } catch (Exception e) {
                IESUIUtils.displayToast(getActivity(), R.string.kpy);
            }
        } else {
            IESUIUtils.displayToast(getActivity(), R.string.kpy);
        }
    }

    private void startReport() {
        SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
        if (fromFeed != null) {
            // Tells the report screen whether the ad supplies its own report reasons.
            boolean z = !Lists.isEmpty(fromFeed.getReportReasons());
            int i = getInt("ad_position");
            // The log fields come from this block's data, and enter_from is passed on as
            // superior_page_from.
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "video_detail");
            bundle.putString("source", "top_tab");
            bundle.putString("log_pb", getString("log_pb"));
            bundle.putString("request_id", getString("request_id"));
            bundle.putString("superior_page_from", getString("enter_from"));
            ReportActivity.startAdReportActivity(getContext(), fromFeed, 0L, z, i, "creative", bundle);
        }
    }

    private void initFlame() {
        this.flameContainer = null;
        // The experiment value picks one of three flame containers: 0, 1 or 2. Any other value
        // leaves the container null, and showFakeFlame then does nothing.
        if (ExperimentConfigs.getVideoDetailFlamePositionAdjustType(true).intValue() == 0) {
            this.flameContainer = (FrameLayout) this.mView.findViewById(R.id.ao0);
        } else if (ExperimentConfigs.getVideoDetailFlamePositionAdjustType(true).intValue() == 1) {
            this.flameContainer = (FrameLayout) this.mView.findViewById(R.id.anh);
        } else if (ExperimentConfigs.getVideoDetailFlamePositionAdjustType(true).intValue() == 2) {
            this.flameContainer = (FrameLayout) this.mView.findViewById(R.id.ani);
        }
        this.flameOperator = GraphProvider.combinationGraph().provideIFlameProvideService().provideDetailFlameSendOperator(getFragment());
    }

    private void showFakeFlame(SSAd ad) {
        // The flame is shown only when the ad enables it and both the container and the operator
        // from initFlame exist.
        if (ad != null && this.flameContainer != null && ad.isEnableFlame() && this.flameOperator != null) {
            this.flameOperator.outerFakeFlame(this.flameContainer, ad.getFlameCount(), null, ad);
        }
    }

    private void initProgressBar() {
        this.progressBar = (ProgressBar) this.mView.findViewById(R.id.h5n);
        // When the fragment stops being primary, the listener is removed and the bar is reset to 0
        // and hidden. When it becomes primary again, the listener is added back only if
        // prepareProgressBar accepts the video.
        register(getObservable("FRAGMENT_PRIMARY", Boolean.class).subscribe(primary -> {
            if (!primary) {
                this.player.removeOnPlayProgressListener(this);
                if (this.progressBar != null) {
                    this.progressBar.setProgress(0);
                    this.progressBar.setVisibility(4);
                }
            } else if (prepareProgressBar()) {
                this.player.addOnPlayProgressListener(this);
            }
        }, Throwable::printStackTrace));
    }

    // The progress bar is shown for videos longer than 29 seconds or when the setting forces it.
    private boolean prepareProgressBar() {
        if (this.progressBar == null) {
            return false;
        }
        int durationMs = getDurationMs();
        // For example, a 30.5 s video gives 30500, which exceeds 29000, so the max becomes 30500.
        // A 20 s video is accepted only when SHOW_PROGRESS_BAR is 1. The max is set only when the
        // method returns true.
        if (durationMs > 29000L || SettingKeys2.SHOW_PROGRESS_BAR.getValue().intValue() == 1) {
            this.progressBar.setMax(durationMs);
            return true;
        }
        return false;
    }

    @Override
    protected void refreshLikeAnimation() {
        super.refreshLikeAnimation();
        if (this.likeAnimationView != null) {
            // The same selection as in doOnViewCreated, except that for the draw style outside
            // I18N no animation is set here and the current one stays.
            if (AdHelper.isDrawUIStyle(getData(FeedItem.class)) || AppConfig2.IS_I18N) {
                boolean newStyle = false;
                if (AppConfig2.IS_I18N) {
                    SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
                    if (fromFeed != null && AppConfig2.IS_I18N && fromFeed.getInteractiveButtonStyle() == 2) {
                        newStyle = true;
                    }
                    if (newStyle) {
                        this.likeAnimationView.setAnimation("new_like_video.json");
                    } else {
                        this.likeAnimationView.setAnimation("new_like_video13.json");
                    }
                }
            } else {
                this.likeAnimationView.setAnimation("like_video.json");
            }
        }
    }

    /**
     * The argument is not used; the helper resets its animation on the block view.
     */
    private void resetSlideUpAnim(long j) {
        if (this.slideUpHelper != null) {
            this.slideUpHelper.reset(this.mView);
        }
    }

    private void setBackgroundColorForStyle(int i) {
        // A background color is applied only when the current ad item is not the draw style.
        if (!AdHelper.isDrawUIStyle(this.feedItem) && this.mView != null) {
            this.mView.setBackgroundColor(i);
        }
    }

    @OnClick({2131496963, 2131497608})
    public void onShareClick(View view) {
        SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
        if (fromFeed != null) {
            AdEventReporter.mocAdCommonEvent(getContext(), fromFeed, "draw_ad", "share", 6, false);
            // Copy link is offered only when sharing is allowed and a share URL exists.
            boolean z2 = fromFeed.isAllowShare() && !TextUtils.isEmpty(fromFeed.getShareUrl());
            // Without a dialog builder, or with no copy link outside the one-draw feed, only a
            // toast appears. Inside the one-draw feed the dialog still opens with the other
            // actions.
            if (this.shareDialog == null || (!z2 && !this.feedManager.isOneDraw())) {
                UIUtils.displayToast(getContext(), R.string.ikd);
                return;
            }
            // SHARE_DIALOG_STATUS stays true while the dialog is open and is set back to false by
            // the dismiss listener.
            putData("SHARE_DIALOG_STATUS", true);
            this.shareDialog.build(getActivity(), null)
                    .setDisMissListener(dialog -> putData("SHARE_DIALOG_STATUS", false))
                    .setRequestId(getString("request_id")).setSource(getString("source")).setEnterFrom(getString("enter_from"))
                    .addIf(z2, ShareAction.COPY_LINK, () -> copyShareUrl())
                    .addIf(this.feedManager.isOneDraw() && fromFeed.isAllowDislike(), ShareAction.DISLIKE, () -> onDislike())
                    .addIf(this.feedManager.isOneDraw(), ShareAction.REPORT, () -> startReport())
                    .addIf(this.feedManager.isOneDraw() && !AppConfig2.IS_I18N, ShareAction.AD_COOPERATION, () -> gotoAdCooperation())
                    .showOnlyAction();
        }
    }

    private void reportOtherClick() {
        // Otherclick is reported only for ad_position 6, and any exception from building the
        // parameters or sending the event is swallowed.
        boolean drawPosition = getInt("ad_position") == 6;
        SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
        if (drawPosition && fromFeed != null) {
            try {
                JSONObject params = fromFeed.buildEventCommonParamsWithExtraData(6, 0L, "", new JSONObject());
                AdEventReporter3.onEvent(getContext(), "draw_ad", "otherclick", fromFeed.getId(), 0L, params);
            } catch (Exception unused) {
            }
        }
    }

    @OnClick(2131495453)
    public void onLikeVideoClick() {
        if (!ClickGuard.isDoubleClick(R.id.fhj)) {
            // Without a network, only a toast appears. Without a login, the login flow starts with
            // empty callbacks, so a successful login does not digg; the user must tap again.
            if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                IESUIUtils.displayToast(getActivity(), R.string.k0t);
            } else {
                ILogin.LoginInfo build = ILogin.LoginInfo.builder(3).build();
                if (!this.userCenter.isLogin()) {
                    GraphProvider.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSuccess(IUser iUser) {
                        }
                    }, build);
                } else if (this.adViewModel != null) {
                    // The result comes back through getDiggResult, which doDoOnViewCreated
                    // observes to update the count and the animation.
                    this.adViewModel.digg(this, false);
                }
            }
        }
    }

    @OnClick(2131493732)
    public void onCommentPublicClick() {
        if (!ClickGuard.isDoubleClick(R.id.eiw, 1000L)) {
            FeedItem data = getData(FeedItem.class);
            // The comment panel click is reported only for native or custom ads, before the checks
            // below run.
            if (AdHelper.isNativeAd(data) || AdHelper.isCustomAd(data)) {
                AdEventReporter2.onCommonEvent(getContext(), AdHelper.fromFeed(data), "draw_ad", "otherclick", "comment_panel", getInt("ad_position"));
            }
            // A time-based comment ban comes first, then network availability. Only when both pass
            // is DETAIL_PUBLISH_COMMENT notified.
            if (!CommentUtils.isDisallowWithTime()) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    IESUIUtils.displayToast(getContext(), R.string.k1v);
                } else {
                    notifyData("DETAIL_PUBLISH_COMMENT");
                }
            } else {
                IESUIUtils.displayToast(this.mContext, this.mContext.getString(R.string.j6r));
            }
        }
    }

    @Override
    public void onPlayProgress(IPlayable iPlayable, long j, long j2) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            // The second argument is used directly as the progress. The bar's max was set from
            // getDurationMs in prepareProgressBar.
            progressBar.setProgress((int) j);
        }
    }

    private int getDurationMs() {
        SSAd fromFeed = AdHelper.fromFeed(getData(FeedItem.class));
        if (fromFeed == null) {
            return 0;
        }
        VideoModel videoModel = fromFeed.getVideoModel();
        // A missing ad or video model gives 0. Otherwise getDuration() is scaled by 1000, so 12.5
        // becomes 12500.
        return videoModel == null ? 0 : (int) (videoModel.getDuration() * 1000.0d);
    }

    // Shows the count when positive, otherwise the label (or a blank when the label is disabled).
    private static String formatCount(int i, String str) {
        // With INTERACT_ADD_TEXT at 0, a zero count shows a single space. For example,
        // formatCount(0, label) gives " ", and a count of 1234 gives DisplayCountUtils' text for
        // 1234.
        String str2 = SettingKeys2.INTERACT_ADD_TEXT.getValue().intValue() == 0 ? " " : str;
        return i > 0 ? DisplayCountUtils.getDisplayCount(i) : str2;
    }

    private void playDiggAnimation(SSAd sSAd, boolean z) {
        int i;
        // Without a Lottie view, a static liked or unliked icon is set from getUserDigg instead.
        // It goes on the right in RTL layouts and on the left otherwise.
        if (this.likeAnimationView == null) {
            if (sSAd.getUserDigg() == 1) {
                i = R.drawable.cmw;
            } else {
                i = R.drawable.cmx;
            }
            if (RTLUtil.isAppRTL(GlobalContext.getContext())) {
                this.mLikeVideoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
            } else {
                this.mLikeVideoView.setCompoundDrawablesWithIntrinsicBounds(i, 0, 0, 0);
            }
            return;
        }
        if (z) {
            // Frames 0–26 play the like animation and frames 27–33 play the unlike.
            this.likeAnimationView.setMinAndMaxFrame(0, 26);
        } else {
            this.likeAnimationView.setMinAndMaxFrame(27, 33);
        }
        this.likeAnimationView.playAnimation();
    }

    private void showDiggState(SSAd sSAd, boolean z) {
        int i;
        if (this.likeAnimationView == null) {
            if (sSAd.getUserDigg() == 1) {
                i = R.drawable.cmw;
            } else {
                i = R.drawable.cmx;
            }
            if (RTLUtil.isAppRTL(GlobalContext.getContext())) {
                this.mLikeVideoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
            } else {
                this.mLikeVideoView.setCompoundDrawablesWithIntrinsicBounds(i, 0, 0, 0);
            }
            return;
        }
        // A short one-frame span shows the end state without playing the full animation: 26–27 for
        // liked, 0–1 for not liked.
        if (z) {
            this.likeAnimationView.setMinAndMaxFrame(26, 27);
        } else {
            this.likeAnimationView.setMinAndMaxFrame(0, 1);
        }
        this.likeAnimationView.playAnimation();
    }

    private void applyAdaptFullScreen(boolean z) {
        if (this.slideUpHelper != null) {
            // The flag is stored on the helper first, and then the helper lays out the view for
            // that mode.
            this.slideUpHelper.setAdaptFullScreen(z);
            this.slideUpHelper.initAdaptFullScreen(z, this.mView);
        }
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        if (this.slideUpHelper != null) {
            // Pairs with the bind call in doOnViewCreated.
            this.slideUpHelper.unbind();
        }
    }
}

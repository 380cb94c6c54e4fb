/*
 * Runs the bottom action bar of a video detail page in minor mode, where tapping the comment entry
 * opens MinorFeatureInvalidDialog instead of commenting. onCreateView inflates the layout.
 * onViewCreated binds the views, then sets up the loading animation and progress bar according to
 * the detail style, and subscribes to block data, view models and the shared player. The Media
 * subscription caches media, feedItem and music, which the background-color and disable-play
 * handlers read later. onDestroyView detaches the adapt observer and the player listener
 * registered during setup.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.animation.AnimatorSet;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.utils.CornerUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;
import com.ss.android.ugc.live.detail.ui.FullScreenView;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.minor.detail.MinorFeatureInvalidDialog;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.share.DownloadPopShow;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.widget.AutoResizeTextWatcher;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Acts as a player progress listener and as its own FullScreenView, whose state is tied to
 * animatorSet. The avatar bubble has a separate FullScreenView in fullScreenCallback.
 */
public class MinorDetailBottomActionBlock extends InjectableBlock2 implements ListenableMediaPlayer.PlayProgressListener, FullScreenView {

    /**
     * fullScreenCallback reports this view's visibility as its showing state and toggles it on
     * show and dismiss.
     */
    public ImageView mSeeMoreBubble;
    /**
     * The generated binding class assigns this field and wires the view's click to
     * onCommentPublicClick.
     */
    @BindView(R.layout.hr2)
    TextView commentVideo;

    @Inject Provider<AppVersionProvider> eventProvider;
    @Inject Share share;
    @Inject FullScreenManager detailUiHelper;
    @Inject FollowVideoEventHub followModel;
    @Inject ILogin loginService;
    @Inject ActivityMonitor activityMonitor;
    @Inject DownloadPopShow shareManager;
    @Inject BegPraiseDialogManager begPraiseManager;
    @Inject IUserCenter userCenter;
    @Inject ICommerceService commerceService;
    @Inject ShareDialogBuilder shareHelper;
    @Inject IM imService;
    @Inject IPlugin pluginService;
    @Inject ListenableMediaPlayer player;
    @Inject IVideoActionMocService videoActionMocService;
    @Inject FlashShareHeadViewProcessor flashManager;
    @Inject IHSHostConfig hsHostConfig;
    @Inject DetailNavManager detailNavigator;
    protected IUser user;
    /**
     * Created eagerly, so the null checks in the FullScreenView methods never fail. Full screen
     * counts as showing only while this set runs.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    private ProgressBar progressBar;
    private LottieAnimationView loadingView;
    private LottieAnimationView popupAnimationView;
    private DetailFragmentViewModel fragmentViewModel;
    private DetailAdaptFullScreenViewModel adaptFullScreenViewModel;
    private FeedItem feedItem;
    private Media media;
    private Music music;
    /**
     * Set by the DETAIL_COMMENT_LIST_SHOW event and cleared by DETAIL_COMMENT_LIST_HIDE.
     */
    private boolean isCommentListShowing;
    /**
     * Holds the last position reported for this page's item. The bad-video event sends it as its
     * duration.
     */
    private long playProgress = 0l;

    /**
     * Kept as a field so onDestroyView can remove this same instance. Null values are ignored, and
     * any positive value selects the adapted, collapsed layout.
     */
    private Observer<Integer> adaptResObserver = (integer -> {
        if (integer != null) updateCommentVideoLayout(integer > 0);
    });

    /**
     * Mirrors the bubble's visibility and is updated by fullScreenCallback's show and dismiss.
     */
    public boolean mIsShowingAvatarPopup = false;
    private FullScreenView fullScreenCallback = new FullScreenView() {
        @Override
        public boolean isFullScreenShowing() {
            return mSeeMoreBubble.getVisibility() == View.VISIBLE;
        }

        @Override
        public void dismissFullScreen() {
            mIsShowingAvatarPopup = false;
            mSeeMoreBubble.setVisibility(View.GONE);
            // Writes true under profile_guide_show in the client_ab preferences when the bubble is
            // dismissed.
            SharedPrefHelper.from(mContext, "client_ab")
                .putEnd("profile_guide_show", true);
        }

        @Override
        public void showFullScreen() {
            mIsShowingAvatarPopup = true;
            mSeeMoreBubble.setVisibility(View.VISIBLE);
            // Logs a show event for the author-tab more-information tutorial each time the bubble
            // appears.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "video_detail")
                .putModule("author_tab").putType("more_information").submit("introductory_tutorial_show");
        }
    };

    /**
     * Left empty. The block reports full screen only while animatorSet runs, which showing cannot
     * start.
     */
    @Override
    public void showFullScreen() {

    }

    @Override
    public void dismissFullScreen(){
        if (animatorSet != null) animatorSet.cancel();
    }

    @Override
    public boolean isFullScreenShowing() {
        return animatorSet != null && animatorSet.isRunning();
    }

    /**
     * Reads the current LiveData value without observing it. Both null and values of zero or less
     * count as no result. adaptFullScreenViewModel must already be assigned.
     */
    private boolean hasAdaptResult(){
        Integer value = adaptFullScreenViewModel.getAdaptRes().getValue();
        return value != null && value > 0;
    }

    private boolean loadingEnabled;

    /**
     * Falls back to 0 when the feed item or its inner item is missing. Progress callbacks and
     * comment events are matched against this id.
     */
    private long getFeedItemId(){
        FeedItem feedItem = getData(FeedItem.class);
        return feedItem != null && feedItem.item != null ? feedItem.item.getId() : 0;
    }

    /**
     * Shares one 1000 ms guard keyed by the view id between real taps and calls from
     * observeCommentEvent. A second trigger within that window is dropped.
     */
    @OnClick(R.id.eiw)
    public void onCommentPublicClick() {
        if (!ClickGuard.isDoubleClick(R.id.eiw, 1000L)) {

            MinorFeatureInvalidDialog.show((AppCompatActivity) getActivity());
        }
    }

    /**
     * Registers the progress listener only if the layout contains the bar. Each time the fragment
     * becomes visible, the bar is reset to 0 so it does not show the previous progress.
     */
    private void setupProgressBar() {
        progressBar = (ProgressBar) mView.findViewById(R.id.h5n);
        if (progressBar != null) {
            player.addOnPlayProgressListener(this);
            register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class)
                .subscribe(visible -> {
                    if (visible != null && visible && progressBar != null) {
                        progressBar.setProgress(0);
                    }
                }));
        }
    }

    /**
     * The view model comes from the activity, so every detail page receives the same event. Only
     * the visible page whose item id matches reacts. For example, an event of 42 opens the dialog
     * only on the visible page showing item 42.
     */
    private void observeCommentEvent() {
        ViewModelProviders.of(getActivity())
                .get(DetailBottomCommentEventViewModel.class)
                .getBottomCommentEvent()
                .observe(getFragment(), aLong -> {
                    if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")
                            && aLong != null
                            && aLong == getFeedItemId()) {
                        onCommentPublicClick();
                    }
                });
    }

    /**
     * Returns true for items that are not native ads under style 14 or 15. onDestroyView relies on
     * it to decide on bubble and popup cleanup.
     */
    private boolean isLoadingStyleOn(){
        return !AdHelper.isNativeAd(getData(FeedItem.class)) &&
                (DetailStyleHelper.isNew14() || DetailStyleHelper.isNew15());
    }


    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // The bubble is dismissed only when it is visible, so the preference flag and state change
        // happen only on a real dismissal.
        if (isLoadingStyleOn()) {
            if (fullScreenCallback.isFullScreenShowing()) {
                fullScreenCallback.dismissFullScreen();
            }
            if (popupAnimationView != null) {
                popupAnimationView.cancelAnimation();
            }
        }
        adaptFullScreenViewModel.getAdaptRes().removeObserver(adaptResObserver);
        // Unregisters from the shared player so progress callbacks stop reaching this destroyed
        // view.
        player.removeOnPlayProgressListener(this);
    }

    /**
     * Logs the avatar click even when user is null. Only a non-null user leads to building and
     * starting the live room intent.
     */
    public void openLive() {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("source", "video_detail");
        EventLogger.onEventV3("click_avatar_living", ext);
        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("request_id", getString("request_id"));
            bundle.putString("log_pb", getString("log_pb"));
            bundle.putString("superior_page_from", getString("enter_from"));
            bundle.putString("video_id", getString("video_id"));
            bundle.putString("source", "author_tab");
            // Bundle keeps one value per key, so this putLong leaves video_id holding media_id as
            // a long.
            bundle.putLong("video_id", getLong("media_id"));
            bundle.putString("superior_page_from", getString("enter_from"));
            bundle.putString("request_id", getString("request_id"));
            bundle.putString("log_pb", getString("log_pb"));

            // A separate nested bundle carries a second set of log fields under
            // ENTER_LIVE_EXTRA_V1.
            Bundle v1Bundle = new Bundle();
            v1Bundle.putString("enter_from", "video_detail");
            v1Bundle.putString("superior_page_from", getString("v1_source"));
            v1Bundle.putLong("video_id", getLong("video_id"));
            v1Bundle.putString("request_id", getString("request_id"));
            v1Bundle.putString("log_pb", getString("log_pb"));
            bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", v1Bundle);

            Intent intent = LiveDetailActivity.buildIntent(mContext, user, "video_detail", bundle);
            // buildIntent may return null, in which case nothing is started.
            if (intent != null) {
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    protected void onViewCreated() {
        // Must run first, because commentVideo is used further down in this method.
        ButterKnife.bind(this, mView);

        // Three branches set up the same looping Lottie loader with 1 dp rounded corners, each for
        // different conditions and each skipping native ads. Several of them can match for one
        // item, and then setupProgressBar runs more than once.
        if (loadingEnabled && !(AdHelper.isNativeAd(this.getData(FeedItem.class)))) {
            loadingView = (LottieAnimationView) mView.findViewById(R.id.h5e);
            CornerUtils.roundCorner(loadingView, ResourceUtils.dp2Px(1.0F));
            loadingView.setAnimation("loading_video.json");
            loadingView.loop(true);
            setupProgressBar();
        }

        if (DetailStyleHelper.isNew12() || DetailStyleHelper.isNew14()) {
            if (!(AdHelper.isNativeAd(this.getData(FeedItem.class)))) {
                loadingView = (LottieAnimationView) mView.findViewById(R.id.h5e);
                CornerUtils.roundCorner(loadingView, ResourceUtils.dp2Px(1.0F));
                loadingView.setAnimation("loading_video.json");
                loadingView.loop(true);
                setupProgressBar();
            }
        }

        if (DetailStyleHelper.isNew13() || DetailStyleHelper.isNew15() || DetailStyleHelper.isNew16()) {
            if (!(AdHelper.isNativeAd(this.getData(FeedItem.class)))) {
                loadingView = (LottieAnimationView) mView.findViewById(R.id.h5e);
                CornerUtils.roundCorner(loadingView, ResourceUtils.dp2Px(1.0F));
                loadingView.setAnimation("loading_video.json");
                loadingView.loop(true);
                setupProgressBar();
            }
        }

        // Empty error handlers keep a stream error from reaching the default handler.
        register(getObservableNotNull("DETAIL_COMMENT_LIST_SHOW")
            .subscribe(integerEvent -> isCommentListShowing = true, error -> {
            }));
        register(getObservableNotNull("DETAIL_COMMENT_LIST_HIDE")
            .subscribe(integerEvent -> isCommentListShowing = false, error -> {
            }));


        // Must be assigned before hasAdaptResult and the observe call below. Being
        // activity-scoped, it shares its adapt result with other blocks.
        adaptFullScreenViewModel = ViewModelProviders.of(getActivity()).get(DetailAdaptFullScreenViewModel.class);
        observeCommentEvent();

        // For the first layout, an adapt result collapses the entry. Without one, only native ads
        // get the explicit non-adapted layout, and other items keep the inflated layout until the
        // observer fires.
        if (hasAdaptResult()) {
            updateCommentVideoLayout(true);
        } else {
            if (AdHelper.isNativeAd(this.getData(FeedItem.class))) {
                updateCommentVideoLayout(false);
            }
        }
        // LiveData also redelivers its current value once the owner is active, so the layout can
        // be applied again with the same value.
        adaptFullScreenViewModel.getAdaptRes().observe(getLifeCyclerOwner(), adaptResObserver);

        if (CommentUtils.isDisallowWithTime()) {
            commentVideo.setText(R.string.jjo);
        }
        // Resizes the text on later changes, including any changes after the disallow text set
        // just above.
        commentVideo.addTextChangedListener(new AutoResizeTextWatcher(commentVideo));
        fragmentViewModel = getViewModel(DetailFragmentViewModel.class);
        register(getObservableNotNull(Media.class)
                .subscribe(data -> {
                    this.media = data;
                    // Refreshes the cached feedItem along with media, because
                    // updateBackgroundColor reads the field rather than the block data.
                    this.feedItem = getData(FeedItem.class);
                    if(media != null) music = media.getMusic();
                }, QuietConsumer.INSTANCE));
        register(getObservableNotNull("new_style_loading_bar", Boolean.class)
                .subscribe(shouldShowLoadingView -> {
                    // Does nothing when no loader was set up or the item uses the feed UI style.
                    // Otherwise the loader and the progress bar take turns being visible.
                    if (loadingView != null && !AdHelper.isFeedUIStyle(getData(FeedItem.class))) {
                        if (shouldShowLoadingView) {
                            loadingView.setVisibility(View.VISIBLE);
                            loadingView.playAnimation();
                            if (progressBar != null) {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            loadingView.cancelAnimation();
                            loadingView.setVisibility(View.INVISIBLE);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }, DiscardConsumer.INSTANCE));
        register(
                getObservable("change_bg_color", Integer.class)
                        .subscribe(
                                (color) -> {
                                    updateBackgroundColor(color);
                                },
                                SilentConsumer.INSTANCE
                        )
        );

        // When pair.first is true, marks the media as unplayable with a notifying put. The tip
        // text is stored without notifying, then shown as a toast before the player stops and a
        // bad-video event is logged.
        fragmentViewModel.getDisablePlayResult().observe(getLifeCyclerOwner(), pair -> {
            if (pair != null && pair.first) {
                putData("disable_play_media", true);
                putDataWithoutNotify("disable_play_media_tips", pair.second);
                IESUIUtils.displayToast(getContext(), pair.second);
                player.stop();
                // V3 rd_record_bad_video
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                        .put("video_id", String.valueOf(media.getId()))
                        .put("duration", String.valueOf(playProgress))
                        .submit("rd_record_bad_video");
            }
        });
    }

    /**
     * Draw-UI-style ads keep their own background. The null check guards calls that arrive without
     * a view.
     */
    private void updateBackgroundColor(int color) {
        if (!AdHelper.isDrawUIStyle(feedItem) && mView != null)
            mView.setBackgroundColor(color);
    }

    /**
     * For ads, only ad models with draw UI style are changed: the entry is GONE when an adapt
     * result exists and the ad matches full screen, and INVISIBLE otherwise. For other items, an
     * adapt result gives the entry a height of 0 and the bar a bottom margin of 0, and no result
     * gives 36 dp and 12 dp.
     */
    private void updateCommentVideoLayout(boolean hasAdaptResult) {
        FeedItem feedItem = getData(FeedItem.class);
        if (AdHelper.isAD(feedItem)) {
            SSAd ssAd = AdHelper.fromFeed(feedItem);
            boolean isDrawUIStyle = hasAdaptResult && ssAd.isMatchFullScreen();

            if (ssAd.getAdModel() != null && ssAd.getAdModel().isDrawUIStyle()) {
                commentVideo.setVisibility(isDrawUIStyle ? View.GONE : View.INVISIBLE);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = commentVideo.getLayoutParams();
            layoutParams.height = hasAdaptResult ? 0 : (int) UIUtils.dip2Px(ResourceUtils.getContext(), 36);
            commentVideo.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams commentActionLayoutParams = mView.getLayoutParams();
            if (commentActionLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) commentActionLayoutParams).bottomMargin =
                        hasAdaptResult ? 0 : (int) UIUtils.dip2Px(ResourceUtils.getContext(), 12);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching, so the block's caller owns adding the returned view to the
        // container.
        return inflater.inflate(R.layout.e, container, false);
    }

    @Override
    public void onPlayProgress(IPlayable item, long position, long duration) {
        // The player is shared across pages and reports every item, so callbacks for other items
        // are dropped before any state changes.
        if (item.getId() != getFeedItemId()) return;
        playProgress = position;
        // The bar is shown when the duration exceeds 29000 or the setting equals 1. For example,
        // duration 30000 at position 12000 gives max 30000 and progress 12000. Duration 15000 with
        // the setting at 0 only records playProgress.
        if (progressBar != null && (duration > 29000 || SettingKeys2.SHOW_PROGRESS_BAR.getValue() == 1)) {
            progressBar.setMax((int) duration);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress((int) position);
        }
    }
}

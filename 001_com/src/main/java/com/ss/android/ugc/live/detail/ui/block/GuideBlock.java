/*
 * Shows one-off full-screen guide overlays inside a single FrameLayout that fills the block: left
 * slide, up slide, double-click like, long press and two light-gun animations. doOnViewCreated
 * subscribes to block events, and the play-end, render and single-click-digg events reach the try
 * methods. Those methods check guideShowing, ad status, profile feed, occupancy and GuideConfig
 * before asking FullScreenManager to show a guide. Each guide is a BaseGuide that
 * FullScreenManager drives through showFullScreen and dismissFullScreen, and every show clears the
 * container first, so at most one guide view is attached at a time. Guides publish their visible
 * state with putData keys and log show or click events through V3Utils.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.ies.uikit.base.SSActivity;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.d.FlashAlphaEvaluator;
import com.ss.android.ugc.live.detail.guide.GuideConfig;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;
import com.ss.android.ugc.live.detail.ui.FullScreenView;
import com.ss.android.ugc.live.detail.vm.DetailGuideViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.widget.GuideImageView;
import com.ss.android.ugc.live.detail.widget.GuideView;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 左滑引导 && 上滑引导 && 底部提示
 */
public class GuideBlock extends AbstractViewBlock {
    /**
     * Read with a default GuideConfig; its getDig, getProfile and getSlide flags gate the
     * double-click, left-slide and up-slide guides respectively.
     */
    private static final SettingKey<GuideConfig> guideConfigKey = new InvariantSettingKey<GuideConfig>("guide_config", new GuideConfig());
    /**
     * Created in provideView; every guide adds and removes its view here, so provideView must have
     * run before any guide is shown or dismissed.
     */
    public FrameLayout guideContainer;
    /**
     * These injected fields are filled by GuideBlock_MembersInjector, whose static methods assign
     * them directly, so they must stay non-private.
     */
    @Inject VideoSlideTips videoSlideRepository;
    @Inject GuideViewTracker priService;
    @Inject FullScreenManager fullScreenViewManager;
    @Inject DetailLaunchState goDetailManager;
    @Inject PrimaryFeedFragment detailConfig;

    /**
     * Set to true by each try method before its request and never cleared in this class, so at
     * most one of the up-slide, left-slide and double-click guides is requested per block
     * instance; the light-gun guides ignore it.
     */
    private boolean guideShowing;
    /**
     * Holds the left-slide guide, the one tryShowLeftSlideGuide requests.
     */
    private GuideBlock.BaseGuide profileGuide = new GuideBlock.LeftSlideGuide();
    private GuideBlock.BaseGuide upSlideGuide = new GuideBlock.UpSlideGuide();
    private GuideBlock.BaseGuide doubleClickGuide = new GuideBlock.DoubleClickGuide();
    private GuideBlock.BaseGuide lightGunSuccessGuide = new GuideBlock.AnimationGuide("light_gun_success.json");
    private GuideBlock.BaseGuide lightGunFailedGuide = new GuideBlock.AnimationGuide("light_gun_failed.json");
    private GuideBlock.BaseGuide longPressGuide = new LongPressGuide();
    /**
     * Read once, when the block instance is constructed.
     */
    private GuideConfig guideConfig = guideConfigKey.getValue();

    @Override
    protected String getBlockTag() {
        return "GuideBlock";
    }

    /**
     * BaseGuide.showFullScreen calls this before every guide is shown.
     */
    public void hideLowerGuideView() {
        hideBubbles();
    }

    private void removeGuideViews() {
        guideContainer.removeAllViews();
    }

    /**
     * Sends the "hide_all_bubble" key through notifyData.
     */
    private void hideBubbles() {
        notifyData("hide_all_bubble");
    }

    /**
     * guideShowing is set before the request, so a later trigger is refused by
     * canShowDoubleClickGuide even while FullScreenManager is still handling this one.
     */
    private void tryShowDoubleClickGuide() {
        if (canShowDoubleClickGuide()) {
            guideShowing = true;
            fullScreenViewManager.requestShow(doubleClickGuide);
        }
    }

    /**
     * Occupied when the host is an SSActivity whose window lacks focus, or when the container
     * already holds a view; a host that is not an SSActivity is judged only by the container.
     */
    private boolean isGuideOccupied() {
        return (getActivity() instanceof SSActivity && !getActivity().hasWindowFocus()) ||
               guideContainer.getChildCount() > 0;
    }

    /**
     * Returns 0 when the block has no FeedItem or the FeedItem has no item; the play-end filter
     * compares this value with the event's id.
     */
    private long getFeedItemId() {
        FeedItem feedItem = getData(FeedItem.class);
        return feedItem != null && feedItem.item != null ? feedItem.item.getId() : 0;
    }

    private void tryShowLeftSlideGuide() {
        if (canShowLeftSlideGuide()) {
            guideShowing = true;
            fullScreenViewManager.requestShow(profileGuide);
        }
    }

    private void tryShowUpSlideGuide() {
        if (canShowUpSlideGuide()) {
            guideShowing = true;
            fullScreenViewManager.requestShow(upSlideGuide);
        }
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType2.INSTANCE;
    }

    @Override
    protected View provideView() {
        guideContainer = new FrameLayout(mContext);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the container covers the whole block in
        // both directions.
        guideContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return guideContainer;
    }


    /**
     * True only when no guide has been requested yet, the FeedItem is not an ad, the container is
     * free and the config allows the double-click guide.
     */
    private boolean canShowDoubleClickGuide() {
        return !guideShowing && !AdHelper.isAD(getData(FeedItem.class)) && !isGuideOccupied() && guideConfig.getDig();
    }

    /**
     * Unlike the other two checks this one ignores ad status; instead it requires Media data and a
     * feed label outside the four checked by isProfileFeed.
     */
    private boolean canShowLeftSlideGuide() {
        return !guideShowing && !isProfileFeed() && getData(Media.class) != null && !isGuideOccupied() && guideConfig.getProfile();
    }

    /**
     * Same shape as the double-click check, but gated by the slide flag.
     */
    private boolean canShowUpSlideGuide() {
        return !guideShowing && !AdHelper.isAD(getData(FeedItem.class)) && !isGuideOccupied() && guideConfig.getSlide();
    }

    /**
     * Runs on each render event for this block's own IPlayable; the IPlayable and its video model
     * are dereferenced without null checks, so both must be present.
     */
    private void initBlock() {
        final VideoModel videoModel = getData(IPlayable.class).getVideoModel();
        // The delay, in seconds, comes from detailConfig and falls back to goDetailManager only
        // when the first value is exactly 0; a negative first value is kept and stops any
        // scheduling.
        int delay = detailConfig.detailUpSlide();
        if (delay == 0) {
            delay = goDetailManager.detailUpSlide();
        }
        // Scheduled only when the duration exceeds the delay as raw numbers. Example: detailConfig
        // gives 0, goDetailManager gives 3 and the duration is 10, so the check runs 3 seconds
        // later.
        if (delay > 0 && videoModel.getDuration() > delay) {
            // The delayed emission moves to the main thread before views are touched; errors go to
            // NoOpConsumer and are dropped.
            register(Observable.just(1)
                    .delay(delay, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        // canShowVideoUpSlideTips is asked again when the timer fires, not only
                        // when it was scheduled.
                        if (detailConfig.canShowVideoUpSlideTips()) {
                            tryShowUpSlideGuide();
                        }
                    }, NoOpConsumer.INSTANCE));
        }
    }

    /**
     * Runs on the play-end event for this block's item and reports vvNoClick on every call,
     * whatever is shown afterwards.
     */
    private void showGuideByPriority() {
        DetailListViewModel viewModel = getViewModelActivity(DetailListViewModel.class);
        videoSlideRepository.vvNoClick(viewModel.isClickNext(), getFeedItemId());
        // With priority 0 the order is up-slide, then left-slide; any other value puts the
        // double-click guide between them. Only the first branch whose tips check passes is tried,
        // and if that guide's canShow check then fails nothing else is tried. Example: priority 1,
        // up-slide tips false, double-click tips true, so only tryShowDoubleClickGuide runs, even
        // if left-slide tips are also true.
        if (SettingKeys2.DETAIL_SLIDE_PRIORITY.getValue() == 0) {
            if (detailConfig.canShowVideoUpSlideTips()) {
                tryShowUpSlideGuide();
            } else if (detailConfig.canShowLeftSlideTips()) {
                tryShowLeftSlideGuide();
            }
        } else {
            if (detailConfig.canShowVideoUpSlideTips()) {
                tryShowUpSlideGuide();
            } else if (videoSlideRepository.canShowDoubleClickDiggTips()) {
                tryShowDoubleClickGuide();
            } else if (detailConfig.canShowLeftSlideTips()) {
                tryShowLeftSlideGuide();
            }
        }
    }

    /**
     * A null FeedDataKey counts as not a profile feed; TextUtils.equals also tolerates a null
     * label and returns false against these literals.
     */
    private boolean isProfileFeed() {
        FeedDataKey key = getData(FeedDataKey.class);
        if (key != null) {
            return TextUtils.equals(key.getLabel(), "my_profile") || TextUtils.equals(key.getLabel(), "other_profile") || TextUtils.equals(key.getLabel(), "secret_list") || TextUtils.equals(key.getLabel(), "like_list");
        }
        return false;
    }

    @Override
    protected void doOnViewCreated() {
        // Only a play-end id that matches this block's item starts the priority chain, so events
        // for other items are ignored.
        register(getObservableNotNull("event_each_play_end", Long.class)
                .filter(i -> getFeedItemId() == i)
                .subscribe(i -> showGuideByPriority(), NoOpConsumer2.INSTANCE));

        // Needs a true value and the repository's double-click tips check; tryShowDoubleClickGuide
        // then applies its own checks as well.
        register(getObservableNotNull("single_click_digg", Boolean.class)
                .filter(i -> i && videoSlideRepository.canShowDoubleClickDiggTips())
                .subscribe(i -> tryShowDoubleClickGuide(), NoOpConsumer3.INSTANCE));

        // The light-gun result bypasses guideShowing and every canShow check: FullScreenManager is
        // cleared first, then the success or failure animation is requested.
        register(getObservableNotNull("light_gun_success", Boolean.class)
                .subscribe(success -> {
                    fullScreenViewManager.clear();
                    fullScreenViewManager.requestShow(success ? lightGunSuccessGuide : lightGunFailedGuide);
                }));

        // remove all guide views once the fragment is no longer visible to the user
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class)
			.filter(fragmentHint -> !fragmentHint)
                .subscribe(fragmentHint -> removeGuideViews(), NoOpConsumer4.INSTANCE));

        // remove all guide views once the fragment is no longer primary
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class)
			    .filter(fragmentPrimary -> !fragmentPrimary)
                    .subscribe(fragmentPrimary -> removeGuideViews(), NoOpConsumer5.INSTANCE));

        // schedule the up-slide guide once the current item is rendered
        register(getObservableNotNull("event_render", IPlayable.class)
                .filter(iPlayable -> iPlayable == getData(IPlayable.class))
                .subscribe(iPlayable -> initBlock(), NoOpConsumer6.INSTANCE));
    }


    /**
     * Base for every guide. Each subclass creates guideView in showFullScreen and keeps the
     * reference after removal, which is why isFullScreenShowing also checks that the view is still
     * a child of the container.
     */
    private abstract class BaseGuide implements FullScreenView {
        GuideView guideView;

        @Override
        public void dismissFullScreen() {
            // Removes the view only while it is showing, so dismissing twice, or before any show,
            // does nothing.
            if (isFullScreenShowing()) {
                guideContainer.removeView(guideView);
            }
        }

        @Override
        public void showFullScreen() {
            // Subclasses call this first, so bubbles are hidden and any other guide's view is
            // dropped before the new one is added; the dropped guide's dismissFullScreen is not
            // called, so its putData flag is left as it was.
            hideLowerGuideView();
            guideContainer.removeAllViews();
        }

        @Override
        public boolean isFullScreenShowing() {
            // Needs all three: a created view, still attached to guideContainer, and reporting
            // isShowing.
            return guideView != null
                    && guideContainer.indexOfChild(guideView) != -1 && guideView.isShowing();
        }
    }

    /**
     * Left-slide guide, clicked through ProfileGuideClickListener and registered with priService
     * under "SLIDE_CHANGE_GUIDE" while shown.
     */
    class LeftSlideGuide extends BaseGuide {

        private LeftSlideGuide() {
        }

        @Override
        public void dismissFullScreen() {
            // Returns before anything else when the tracker was not injected, leaving the shown
            // flag and the view as they are.
            if (priService == null) {
                return;
            }
            putData("left_slide_guide_shown", false);
            priService.removeGuideView("SLIDE_CHANGE_GUIDE");
            super.dismissFullScreen();
        }

        @Override
        public void showFullScreen() {
            super.showFullScreen();
            // The flag is published before the tracker is asked, so it reads true even when
            // addGuideView refuses and no view is added.
            putData("left_slide_guide_shown", true);
            // The view, the show event and the saved tips status all depend on addGuideView
            // returning true; otherwise guideView keeps whatever it held before.
            if (priService.addGuideView("SLIDE_CHANGE_GUIDE")) {
                guideView = new GuideView(mContext);
                // The animation file is picked by layout direction.
                guideView.setAnimResource(RTLUtil.isAppRTL(mContext) ? "Gesture_SlideLeft_RTL.json" : "Gesture_SlideLeft.json");
                guideView.setOnClickListener(new ProfileGuideClickListener(this));
                guideView.setDestText(ResourceUtils.getString(R.string.knt));
                guideContainer.addView(guideView);

                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "video_detail")
                    .putModule("video")
                        .putType("other_profile_draw")
                        .submit("introductory_tutorial_show");

                videoSlideRepository.saveShowVideoLeftSlideTipsStatus();
            }
        }

        /**
         * Reached from ProfileGuideClickListener; dismisses first, then logs the exit event.
         */
        final void onLeftSlideGuideClick(final View view) {
            dismissFullScreen();

            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
                    .putModule("video")
                    .putType("other_profile_draw")
                    .put("action_type", "click")
                    .submit("introductory_tutorial_exit");
        }
    }



    /**
     * Up-slide guide using a GuideImageView, clicked through VideoSlideGuideClickListener; it also
     * sets the start-up-down-animate flag of the activity-scoped DetailGuideViewModel.
     */
    class UpSlideGuide extends BaseGuide {

        private UpSlideGuide() {
        }

        @Override
        public void dismissFullScreen() {
            // Unlike in DoubleClickGuide, the shown flag is cleared on every call, even when
            // nothing was showing.
            super.dismissFullScreen();
            putData("up_slide_guide_shown", false);
        }

        /**
         * Relies on guideView being the GuideImageView set in showFullScreen, since the cast fails
         * for any other view. Each frame passes the value computed by FlashAlphaEvaluator to
         * setUpDownViewAlpha, and the guide dismisses itself when the 5950 ms run ends.
         */
        private void startAlphaAnimation() {
            ValueAnimator va = ValueAnimator.ofFloat(0f, 5.95f);
            va.addUpdateListener(animation -> {
                Float value = (Float)animation.getAnimatedValue();
                ((GuideImageView)guideView).setUpDownViewAlpha(value);
            });
            va.setDuration(5950);
            va.setEvaluator(new FlashAlphaEvaluator());
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    // This path only dismisses; startUpDownAnimate is set back to false in
                    // onUpSlideGuideClick.
                    dismissFullScreen();
                }
            });
            va.start();
        }

        @Override
        public void showFullScreen() {
            super.showFullScreen();

            putData("up_slide_guide_shown", true);
            guideView = new GuideImageView(mContext);
            guideView.setOnClickListener(new VideoSlideGuideClickListener(this));
            guideContainer.addView(guideView);
            ((GuideImageView)guideView).setSingleImage(R.drawable.cye);
            guideView.setDestText(ResourceUtils.getString(R.string.knz));
            startAlphaAnimation();
            // DetailGuideViewModel is a activity-scope viewmodel
            DetailGuideViewModel detailGuideViewModel = ViewModelProviders.of(getActivity()).get(DetailGuideViewModel.class);
            // Set to true on show and back to false in onUpSlideGuideClick.
            detailGuideViewModel.setStartUpDownAnimate(true);

            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "video_detail")
                    .put("type", "video_draw")
                    .put("event_module", "video")
                    .put("action_type", "click")
                    .putModule("multifunction")
                    .submit("introductory_tutorial_show");
            // The up-slide status is saved through detailConfig, while the left-slide and
            // double-click statuses go through videoSlideRepository.
            detailConfig.saveShowVideoUpSlideTipsStatus();
        }

        /**
         * Reached from VideoSlideGuideClickListener; dismisses, then clears the view model flag
         * set in showFullScreen.
         */
        final void onUpSlideGuideClick(final View view) {
            dismissFullScreen();
            DetailGuideViewModel detailGuideViewModel = ViewModelProviders.of(getActivity()).get(DetailGuideViewModel.class);
            detailGuideViewModel.setStartUpDownAnimate(false);
        }
    }

    /**
     * Double-click guide that hides itself after 5000 ms unless it is dismissed earlier.
     */
    private class DoubleClickGuide extends BaseGuide {
        /**
         * One Runnable instance is kept so that removeCallbacks cancels exactly the hide posted in
         * showFullScreen; a fresh method reference would not match it.
         */
        private Runnable hideRunnable = this::dismissFullScreen;

        private DoubleClickGuide() {
        }

        @Override
        public void dismissFullScreen() {
            // Cancelling the pending hide and clearing the flag happen only while showing; super
            // then makes its own showing check.
            if (isFullScreenShowing()) {
                guideView.removeCallbacks(hideRunnable);
                putData("double_click_guide_shown", false);
            }
            super.dismissFullScreen();
        }

        @Override
        public void showFullScreen() {
            super.showFullScreen();

            putData("double_click_guide_shown", true);
            guideView = new GuideView(mContext);
            guideView.setBackgroundAlpha(142);
            guideView.setAnimResource("Gesture_ClickDig.json");
            guideView.setDestText(ResourceUtils.getString(R.string.j7c));
            // A double tap publishes the event under "double_click_guide_digg", logs a click and
            // dismisses, which also cancels the pending auto hide.
            guideView.setOnDoubleClickListener(event -> {
                putData("double_click_guide_digg", event);
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
                        .put("event_module", "video")
                        .put("type", "double_like")
                        .submit("introductory_tutorial_click");
                dismissFullScreen();
            });
            guideContainer.addView(guideView);
            videoSlideRepository.saveShowDoubleClickDiggTipsStatus();
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "video_detail")
                    .put("event_module", "video")
                    .put("type", "double_like")
                    .submit("introductory_tutorial_show");
            // Posted on the view itself and cancelled in dismissFullScreen through the same
            // hideRunnable.
            guideView.postDelayed(hideRunnable, 5000L);
        }
    }

    /**
     * Plays the named animation once, with no background and empty text. This class sets no
     * listener or timer, so the view stays until it is dismissed, cleared by another guide's show
     * or removed by the fragment events.
     */
    private class AnimationGuide extends BaseGuide {
        private String animFileName;

        private AnimationGuide(String fileName) {
            animFileName = fileName;
        }

        @Override
        public void showFullScreen() {
            super.showFullScreen();

            guideView = new GuideView(mContext);
            guideContainer.addView(guideView);
            guideView.setBackgroundAlpha(0);
            guideView.setAnimResourcePlaySingle(animFileName, "images");
            guideView.setDestText("");
        }
    }

    /**
     * Long-press guide that dismisses after 3000 ms or on a long press, and counts each show in
     * LONG_PRESS_DOWNLOAD_GUIDE_SHOW_TIMES.
     */
    private class LongPressGuide extends BaseGuide {
        private LongPressGuide() {
        }

        @Override
        public void dismissFullScreen() {
            super.dismissFullScreen();
            putData("long_press_guide_shown", false);
        }

        @Override
        public void showFullScreen() {
            super.showFullScreen();
            putData("long_press_guide_shown", true);
            guideView = new GuideView(mContext);
            guideView.setAnimResource("long_press_download_guide.json");
            // Dismisses before publishing the long-press key, and returns true so the long click
            // is consumed.
            guideView.setOnLongClickListener(v -> {
                dismissFullScreen();
                putData("long_press_download_guide_long_press");
                return true;
            });
            // This Runnable is not kept in a field, so dismissFullScreen does not cancel it; if it
            // fires after the view is gone, super's showing check makes the removal a no-op.
            guideView.postDelayed(this::dismissFullScreen, 3000);
            guideView.setDestText(ResourceUtils.getString(R.string.lv6));
            guideContainer.addView(guideView);
            // Adds one to the stored count on every show, whether or not the user interacts.
            PreferenceKeys.LONG_PRESS_DOWNLOAD_GUIDE_SHOW_TIMES.setValue(PreferenceKeys.LONG_PRESS_DOWNLOAD_GUIDE_SHOW_TIMES.getValue() + 1);
        }
    }
}

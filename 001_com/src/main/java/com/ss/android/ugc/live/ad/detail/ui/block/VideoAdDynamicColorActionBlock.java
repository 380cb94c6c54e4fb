/*
 * Ad action bar that starts with a transparent background and then fades in the ad's learn-more
 * color once the ad's detail-button delay of real playback time has passed. Player events from the
 * block's observables drive the timer. Play success records the start and schedules the fade.
 * Pause and buffering intervals are added up, and on resume or when buffering ends
 * scheduleAnimation works out the delay still left. A pager slide clears all timing state and
 * restores the initial background color. One animator is created lazily and reused, and each start
 * sets a new start delay on it.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class VideoAdDynamicColorActionBlock extends BaseVideoAdActionBlock {
    /**
     * Each start marker uses -1 for unset. slideStartTime is set only on play success, and resume
     * ignores a pause while it is unset.
     */
    private long slideStartTime = -1; // 滑屏时间
    private long pauseStartTime = -1; // 暂停开始时间
    private long bufferStartTime = -1;//视频缓冲开始时间
    private long pausedDuration; // 暂停时间
    private long bufferingDuration; // 缓冲时间
    /**
     * Created on the first successful startAnimation and kept afterwards; resetState does not
     * clear or cancel it.
     */
    private ObjectAnimator learnMoreAnimator;
    /**
     * startAnimation returns at once while this is true; resetState sets it back to false.
     */
    private boolean animationStopped;

    @Override
    protected BlockType getBlockType() {
        return BlockType.AdBottomBlockType.INSTANCE;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.video_ad_dynamic_color_action_block;
    }

    @Override
    protected String getBlockTag() {
        return "VideoAdDynamicColorActionBlock";
    }

    /**
     * Cancels only when the animator exists and is either waiting out its start delay or running.
     * It shares the instance lock with startAnimation.
     */
    private synchronized void cancelAnimator() {
        if (learnMoreAnimator != null && (learnMoreAnimator.isStarted() || learnMoreAnimator.isRunning())) {
            learnMoreAnimator.cancel();
        }
    }

    private void scheduleAnimation() {
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        if (ad != null) {
            // remaining delay, not counting time spent paused or buffering
            long totalDuration = System.currentTimeMillis() - slideStartTime - pausedDuration - bufferingDuration;
            long scheduleTime = ad.getDetailButtonDelayTime() - totalDuration;
            // Example: a 3000 ms delay, 5000 ms since play, 1500 ms paused and 1000 ms buffering
            // gives 3000 - 2500 = 500 ms left. A negative result starts nothing, which is also the
            // case when slideStartTime is still -1 and the elapsed time is huge.
            if (scheduleTime >= 0) {
                startAnimation(scheduleTime);
            }
        }
    }

    @Override
    protected void onAdBound() {
        // Runs only when the feed item carries an ad. A GradientDrawable background is recolored
        // in place so its shape stays; any other background is replaced by a plain transparent
        // color.
        if (AdHelper.fromFeed(getData(FeedItem.class)) != null) {
            mView.setVisibility(View.VISIBLE);
            Drawable bg = mView.getBackground();
            if (bg instanceof GradientDrawable) {
                ((GradientDrawable) bg).setColor(Color.TRANSPARENT);
            } else {
                mView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();

        // Each subscription is handed to register. Every error handler is an empty consumer, so an
        // error on any of these streams is silently dropped.
        register(getObservable("event_pager_slide", Long.class).subscribe(
                (Long time) -> resetState(time),
                PagerSlideEventConsumer.INSTANCE));

        register(getObservable("event_play_success", Long.class).subscribe(
                (Long time) -> onPlaySuccess(time),
                PlaySuccessEventConsumer.INSTANCE));

        register(getObservable("DETAIL_PLAYER_PAUSE", Long.class).subscribe(
                (Long time) -> onPlayerPause(time),
                PlayerPauseEventConsumer.INSTANCE));

        register(getObservable("DETAIL_PLAYER_RESUME", Long.class).subscribe(
                (Long time) -> onPlayerResume(time),
                PlayerResumeEventConsumer.INSTANCE));

        register(getObservable("DETAIL_PLAYER_BUFFER", Boolean.class).subscribe(
                (Boolean buffer) -> onBufferStateChanged(buffer),
                PlayerBufferEventConsumer.INSTANCE));

        // Sets a 14 dp bottom margin. The cast requires margin layout params from the parent, and
        // null params leave the margin unchanged.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
        if (params != null) {
            params.bottomMargin = (int) UIUtils.dip2Px(getContext(), 14);
            mView.setLayoutParams(params);
        }
    }

    @SuppressWarnings("unused")
    private void onPlaySuccess(long playTime) {
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        if (ad != null) {
            /*
              开始计算滑屏时间
             */
            this.slideStartTime = System.currentTimeMillis();
            // Starts with the full configured delay, since no playback time has passed yet on this
            // slide.
            startAnimation(ad.getDetailButtonDelayTime());
        }
    }

    @SuppressWarnings("unused")
    private void onPlayerPause(long pauseTime) {
        this.pauseStartTime = System.currentTimeMillis();
        // Cancels only while the fade is still in its start delay (started but not running); a
        // fade already running plays to the end. Each pause overwrites pauseStartTime.
        if (learnMoreAnimator != null && learnMoreAnimator.isStarted() && !learnMoreAnimator.isRunning()) {
            cancelAnimator();
        }
    }

    @SuppressWarnings("unused")
    private void onBufferStateChanged(boolean isBuffering) {
        if (isBuffering) {
            // Repeated true events keep the first start time, so one buffering stretch is counted
            // once.
            if (bufferStartTime == -1) {
                bufferStartTime = System.currentTimeMillis();
            }
        } else {
            if (bufferStartTime != -1) {
                // Adds the interval and reschedules before clearing the marker. A false with no
                // earlier true does nothing.
                bufferingDuration += (System.currentTimeMillis() - bufferStartTime);
                scheduleAnimation();
                bufferStartTime = -1;
            }
        }
    }

    @SuppressWarnings("unused")
    private void resetState(long time) {
        this.slideStartTime = -1;
        this.pauseStartTime = -1;
        this.pausedDuration = 0;
        this.bufferStartTime = -1;
        this.bufferingDuration = 0;
        this.animationStopped = false;

        if (mView != null) {
            // The cast requires a GradientDrawable background. Only the color is restored here;
            // the animator is left as it is.
            GradientDrawable bg = (GradientDrawable) mView.getBackground();
            if (bg != null) {
                bg.setColor(getContext().getResources().getColor(R.color.ad_action_initial_bg));
            }
        }
    }

    @SuppressWarnings("unused")
    private void onPlayerResume(long resumeTime) {
        // Counts a pause only when both markers are set. Example: paused at 4000 ms and resumed at
        // 5500 ms adds 1500 ms and then reschedules.
        if (pauseStartTime != -1 && slideStartTime != -1) {
            pausedDuration += (System.currentTimeMillis() - pauseStartTime);
            scheduleAnimation();
            pauseStartTime = -1;
        }
    }

    private synchronized void startAnimation(long startDelay) {
        if (animationStopped) {
            return;
        }

        final SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        if (ad != null) {
            // Any exception, such as a failed background cast, is swallowed, so a failure only
            // skips the fade.
            try {
                if (learnMoreAnimator == null) {
                    // The animator is bound to the drawable present at this moment and is reused
                    // on later calls.
                    learnMoreAnimator = createColorAnimator((GradientDrawable) mView.getBackground(), ad.getLearnMoreBgColor());
                }

                if (learnMoreAnimator != null) {
                    learnMoreAnimator.setStartDelay(startDelay);
                    learnMoreAnimator.start();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private ObjectAnimator createColorAnimator(final GradientDrawable background, final int color) {
        // Animates the drawable's alpha from 0 to 255 over 640 ms; the listener applies the ad
        // color so that color is what fades in.
        PropertyValuesHolder colorHolder = PropertyValuesHolder.ofInt("alpha", 0, 255);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(background, colorHolder);
        animator.setDuration(640);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The ad color is set only if the animator reports it is running when the start
                // callback fires.
                if (animation.isRunning()) {
                    background.setColor(color);
                }
            }
        });
        return animator;
    }
}

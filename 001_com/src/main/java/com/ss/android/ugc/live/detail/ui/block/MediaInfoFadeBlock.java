/*
 * Shows, hides and slides the media info view in response to values posted on the block's data
 * bus. hide_custom_info and show_custom_info choose between a 500 ms alpha fade (flag 1) and an
 * instant visibility change (any other flag). event_media_info_dismiss and event_media_info_show
 * drive an alpha change together with a horizontal slide to or from the screen edge. The fade
 * animators are built once and shared, each fade cancels the opposite one, and onRelease jumps any
 * running fade to its end.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.lightblock.base.LightBlock;
import com.ss.android.ugc.core.utils.ViewAnimUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MediaInfoFadeBlock extends LightBlock {
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Assumes the parent gives FrameLayout.LayoutParams, since the cast throws otherwise;
        // gravity is forced to BOTTOM on a later main-thread pass.
        mView.post(() -> {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mView.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            mView.setLayoutParams(layoutParams);
        });
        register(this.<Integer>getObservable("hide_custom_info", Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> hideInfo(i), HideInfoErrorHandler.instance));
        register(this.<Integer>getObservable("show_custom_info", Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> showInfo(i), ShowInfoErrorHandler.instance));
        // Unlike the custom_info streams there is no observeOn here. The value is the duration:
        // the view fades from 1 to 0 while sliding from 0 to its distance to the screen margin.
        register(this.<Integer>getObservable("event_media_info_dismiss", Integer.class).subscribe(integer -> {
            ViewAnimUtils.setAlpha(mView, 1.0f, 0.0f, integer);
            ViewAnimUtils.setTranslationX(mView, 0, ViewAnimUtils.getDistanceToScreenMargin(mView), integer);
        }));
        // Negative values are filtered out. A value d waits d ms, then animates in over 2d ms; for
        // example, 150 waits 150 ms and animates for 300 ms.
        register(this.<Integer>getObservableNotNull("event_media_info_show", Integer.class)
                .filter(integer -> integer >= 0)
                .subscribe(integer -> mView.postDelayed(() -> {
                    ViewAnimUtils.setAlpha(mView, 0.0f, 1.0f, integer * 2);
                    ViewAnimUtils.setTranslationX(mView, ViewAnimUtils.getDistanceToScreenMargin(mView), 0, integer * 2);
                }, integer), MediaInfoShowErrorHandler.instance));

        // Only false values pass. If the video is not paused and the view is visible,
        // zero-duration animations snap it back to alpha 1 and offset 0, undoing any dismiss
        // slide.
        this.<Boolean>getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).observeOn(AndroidSchedulers.mainThread())
                .filter(aBoolean -> !aBoolean)
                .subscribe(aBoolean -> {
                    if (!this.getBoolean("event_media_video_pause")) {
                        if (mView.getVisibility() == View.VISIBLE) {
                            mView.post(() -> {
                                ViewAnimUtils.setAlpha(mView, 0.0f, 1.0f, 0);
                                ViewAnimUtils.setTranslationX(mView, ViewAnimUtils.getDistanceToScreenMargin(mView), 0, 0);
                            });
                        }
                    }
                }, VisibleHintErrorHandler.instance);
    }

    /**
     * Flag 1 fades out over 500 ms; any other value, such as 0, sets GONE at once.
     */
    private void hideInfo(int flag) {
        switch (flag) {
            case 1:
                fadeOut();
                break;
            default:
                mView.setVisibility(View.GONE);
        }
    }

    private void showInfo(int flag) {
        switch (flag) {
            case 1:
                fadeIn();
                break;
            default:
                mView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds each animator once. The fade-out end listener sets GONE when it finishes; the fade-in
     * waits 83 ms, and its start listener sets alpha 0 and VISIBLE before animating from 0 to 1.
     */
    private void ensureAnimators() {
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            fadeOutAnimator.addUpdateListener(animator -> mView.setAlpha((float) animator.getAnimatedValue()));
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mView.setVisibility(View.GONE);
                }
            });
            fadeOutAnimator.setDuration(500);
        }
        if (fadeInAnimator == null) {
            fadeInAnimator = ValueAnimator.ofFloat(0, 1.0f);
            fadeInAnimator.setDuration(500);
            fadeInAnimator.setStartDelay(83);
            fadeInAnimator.addUpdateListener(animator -> mView.setAlpha((float) animator.getAnimatedValue()));
            fadeInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mView.setAlpha(0);
                    mView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void fadeOut() {
        if (fadeInAnimator != null && fadeInAnimator.isStarted()) {
            fadeInAnimator.cancel();
        }
        ensureAnimators();

        if (fadeOutAnimator != null) {
            fadeOutAnimator.start();
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    private void fadeIn() {
        // Cancelling also fires the fade-out end listener, which sets GONE, so the fade-in start
        // listener must make the view visible again.
        if (fadeOutAnimator != null && fadeOutAnimator.isStarted()) {
            fadeOutAnimator.cancel();
        }
        ensureAnimators();

        if (fadeInAnimator != null) {
            fadeInAnimator.start();
        } else {
            mView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * end jumps to the final value and runs the end listeners, so a fade-out still leaves the view
     * GONE and a fade-in leaves it at alpha 1.
     */
    @Override
    protected void onRelease() {
        super.onRelease();
        if (fadeOutAnimator != null && fadeOutAnimator.isStarted()) {
            fadeOutAnimator.end();
        }
        if (fadeInAnimator != null && fadeInAnimator.isStarted()) {
            fadeInAnimator.end();
        }
    }

}

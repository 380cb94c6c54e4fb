/*
 * A tab indicator that slides in and out vertically: show animates translationY to 0, hide
 * animates it to minus its height, and hideWithoutAnimation jumps straight there. All three do
 * nothing while the view is not attached. show and hide also do nothing when already in the target
 * state, and each cancels the opposite running animator first. mIsShowing flips when an animation
 * starts, not when it ends, so a repeat call during the animation is ignored. Detaching cancels
 * both animators.
 */
package com.ss.android.ugc.live.feed.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.List;

public class LiveFeedFloatTabView extends LiveTabIndicator {
    /**
     * Public and also read through isShowing; show and hide change it at animation start.
     */
    public boolean mIsShowing;
    private boolean attached;
    private Animator showAnimator;
    private Animator hideAnimator;

    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    public void hideWithoutAnimation() {
        if (!attached) {
            return;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        // Moves the view up by its full height, so it sits just above its own top edge.
        setTranslationY(-getHeight());
        mIsShowing = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        if(showAnimator != null && showAnimator.isRunning()){
            showAnimator.cancel();
        }
        if(hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void show() {
        if (!attached) {
            return;
        }
        if (mIsShowing) {
            return;
        }

        if(hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        // Starts from the current translation, so a hide cancelled midway turns back from where it
        // stopped.
        showAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0);
        showAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowing = true;
                    }
                });
        showAnimator.start();
    }

    public void hide() {
        if (!attached) {
            return;
        }
        if (!mIsShowing) {
            return;
        }

        if(showAnimator != null && showAnimator.isRunning()){
            showAnimator.cancel();
        }

        // Computed from the height at call time, so the view must already be laid out for the
        // offset to be correct.
        hideAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), -getHeight());
        hideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowing = false;
                    }
                });
        hideAnimator.start();
    }

    /**
     * Titles are taken straight from the parent indicator's setTitles.
     */
    public void setTabList(List<TabItem> data) {
        setTitles(data);
    }

    public LiveFeedFloatTabView(Context context) {
        this(context, null);
    }

    public LiveFeedFloatTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveFeedFloatTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

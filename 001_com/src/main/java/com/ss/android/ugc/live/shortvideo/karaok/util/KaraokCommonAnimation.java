/*
 * Shows and hides views with a 320 ms alpha fade. fadeTo does nothing when the view already has
 * the target visibility and switches between two hidden states at once. fourceFadeTo always
 * animates: it fades in for VISIBLE and fades out for anything else. After a fade-out the final
 * visibility is applied and alpha is set back to 1, so a later show, animated or direct, starts
 * from a fully opaque view.
 */
package com.ss.android.ugc.live.shortvideo.karaok.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class KaraokCommonAnimation {
    private KaraokCommonAnimation() {
    }

    private static void fadeIn(final View view) {
        // Starting from alpha 0 makes the fade run even when the view is already visible.
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);
        // The view's animator keeps one listener, so this replaces any listener left from an
        // earlier fade.
        view.animate().alpha(1).setDuration(320).setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setAlpha(1);
                view.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    public static void fourceFadeTo(final View view, int visibility) {
        view.clearAnimation();
        if (visibility == View.VISIBLE) {
            fadeIn(view);
        } else {
            fadeOut(view, visibility);
        }
    }

    private static void fadeOut(final View view, final int finalVisiableState) {
        view.animate().alpha(0).setDuration(320).setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(finalVisiableState);
                view.setAlpha(1);
            }
        }).start();
    }

    public static void fadeTo(final View view, int visibility) {
        if (view.getVisibility() != visibility) {
            // Switching between two hidden states needs no animation.
            if (view.getVisibility() > 0 && visibility > 0) {
                view.setVisibility(visibility);
            } else {
                fourceFadeTo(view, visibility);
            }
        }
    }
}

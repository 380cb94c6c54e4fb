/*
 * Delays showing a view but hides it at once. setVisible(true) posts a runnable that sets the view
 * VISIBLE after delayMillis. setVisible(false) cancels any pending post and sets the view GONE.
 * The view is held weakly, so each step does nothing once the view has been collected.
 */
package com.ss.android.ugc.core.utils;

import android.view.View;

import java.lang.ref.WeakReference;

public class DelayedVisibility {

    private final long delayMillis;
    private final WeakReference<View> viewRef;
    private final Runnable showRunnable;

    private void scheduleShow() {
        View view = viewRef.get();
        if (null != view) {
            // Each call posts another copy of the same runnable; removeCallbacks in cancelAndHide
            // drops every pending copy.
            view.postDelayed(showRunnable, delayMillis);
        }
    }

    private void cancelAndHide() {
        View view = viewRef.get();
        if (null != view) {
            view.removeCallbacks(showRunnable);
            view.setVisibility(View.GONE);
        }
    }

    public void setVisible(boolean visible) {
        if (visible) {
            scheduleShow();
        } else {
            cancelAndHide();
        }
    }

    public static DelayedVisibility get(View view, long delayMills) {
        return new DelayedVisibility(view, delayMills);
    }

    private DelayedVisibility(View view, long delayMillis) {
        this.viewRef = new WeakReference<>(view);
        this.delayMillis = delayMillis;
        this.showRunnable = () -> {
            View v = viewRef.get();
            if (null != v) {
                v.setVisibility(View.VISIBLE);
            }
        };
    }
}

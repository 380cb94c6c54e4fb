/*
 * Keeps a view's layout height equal to the bottom of its window's visible display frame. assist
 * attaches an instance as a global layout listener on API 19 and up, and the view tree observer
 * keeps that instance alive. Each layout pass measures the frame and writes the height only when
 * it has changed. The view is held weakly, and once it has been collected the listener unregisters
 * itself.
 */
package com.ss.android.ugc.core.utils;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import java.lang.ref.WeakReference;

public class AdjustResizeAssist implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Height last written. It starts at 0, so the first nonzero measurement is always applied.
     */
    private int lastHeight;
    private ViewGroup.LayoutParams layoutParams;
    private WeakReference<View> viewRef;
    private ViewTreeObserver treeObserver;

    public static void assist(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            new AdjustResizeAssist(view);
        }
    }

    @TargetApi(19)
    private AdjustResizeAssist(View view) {
        // A null view leaves every field null and registers nothing.
        if (view != null) {
            this.viewRef = new WeakReference<>(view);
            this.treeObserver = view.getViewTreeObserver();
            this.treeObserver.addOnGlobalLayoutListener(this);
            this.layoutParams = view.getLayoutParams();
        }
    }

    @TargetApi(19)
    public void onGlobalLayout() {
        View view = this.viewRef.get();
        if (view == null) {
            if (this.treeObserver.isAlive()) {
                this.treeObserver.removeGlobalOnLayoutListener(this);
            }
            return;
        }
        int height = computeVisibleHeight(view);
        if (height != this.lastHeight) {
            this.layoutParams.height = height;
            view.setLayoutParams(this.layoutParams);
            view.post(view::requestLayout);
            this.lastHeight = height;
        }
    }

    @TargetApi(23)
    private int computeVisibleHeight(View view) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        if (Build.VERSION.SDK_INT >= 23) {
            WindowInsets insets = view.getRootWindowInsets();
            if (insets == null) {
                return rect.bottom;
            }
            // From API 23 the frame top is compared with the stable top inset, and any excess is
            // subtracted from the bottom. Example: inset 60, top 100, bottom 1800 gives 1800 - 40
            // = 1760. Equal tops, a smaller top or missing insets return the bottom unchanged.
            if (insets.getStableInsetTop() == rect.top) {
                return rect.bottom;
            }
            if (insets.getStableInsetTop() < rect.top) {
                return rect.bottom - (rect.top - insets.getStableInsetTop());
            }
        }
        return rect.bottom;
    }
}

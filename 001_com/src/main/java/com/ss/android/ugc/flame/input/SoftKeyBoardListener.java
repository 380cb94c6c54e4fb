/*
 * Watches the height of the activity window's visible area to detect the soft keyboard opening or
 * closing, and reports this to an optional callback. The constructor records the current visible
 * height of the decor view as a baseline and registers a global layout listener. Each layout pass
 * then compares the new height with that baseline. setListener builds the watcher and attaches the
 * callback; clearListener unregisters the layout listener and drops the callback.
 */
package com.ss.android.ugc.flame.input;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    public OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    public View rootView;
    /**
     * Baseline height; it changes only when a callback-worthy change is seen.
     */
    int visibleHeight;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            SoftKeyBoardListener.this.rootView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            int i = height;
            // Only a change of more than 200 fires a callback and moves the baseline. For example,
            // a baseline of 1920 and a new height of 1100 gives keyBoardShow(820) and a baseline
            // of 1100. A change of 150 is ignored and the baseline is kept, so small changes are
            // measured against the older height.
            if (SoftKeyBoardListener.this.visibleHeight != i) {
                if (SoftKeyBoardListener.this.visibleHeight - i > 200) {
                    if (SoftKeyBoardListener.this.onSoftKeyBoardChangeListener != null) {
                        SoftKeyBoardListener.this.onSoftKeyBoardChangeListener.keyBoardShow(SoftKeyBoardListener.this.visibleHeight - i);
                    }
                    SoftKeyBoardListener.this.visibleHeight = i;
                } else if (i - SoftKeyBoardListener.this.visibleHeight > 200) {
                    if (SoftKeyBoardListener.this.onSoftKeyBoardChangeListener != null) {
                        SoftKeyBoardListener.this.onSoftKeyBoardChangeListener.keyBoardHide(i - SoftKeyBoardListener.this.visibleHeight);
                    }
                    SoftKeyBoardListener.this.visibleHeight = i;
                }
            }
        }
    };

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardHide(int i);

        void keyBoardShow(int i);
    }

    public void clearListener() {
        if (!(this.rootView == null || this.layoutListener == null)) {
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        this.onSoftKeyBoardChangeListener = null;
    }

    public SoftKeyBoardListener(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(rect);
        this.visibleHeight = rect.height();
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * The layout listener is already registered by the constructor before the callback is
     * assigned; the null checks in onGlobalLayout cover that window.
     */
    public static SoftKeyBoardListener setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
        return softKeyBoardListener;
    }
}

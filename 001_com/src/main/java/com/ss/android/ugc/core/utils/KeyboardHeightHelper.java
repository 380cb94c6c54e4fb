/*
 * Detects the soft keyboard by listening to global layouts of an activity's decor view and
 * measuring how much of its height lies below the visible window frame. A gap larger than a fifth
 * of the view's height counts as the keyboard. Each new gap height is reported as a show, and the
 * gap's disappearance as one hide that carries the last height. Listening starts in setListener
 * and lasts until clearListener removes the layout listener.
 */
package com.ss.android.ugc.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, and how tall it is, from the
 * part of the window that stays visible.
 */
public final class KeyboardHeightHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardHeightListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private KeyboardHeightListener listener;
    /**
     * The last reported height, 0 while the keyboard is taken as hidden.
     */
    private int keyboardHeight;

    private KeyboardHeightHelper(Activity activity, KeyboardHeightListener listener) {
        this.rootView = activity.getWindow().getDecorView();
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /** Starts listening; null when the activity is null. */
    public static KeyboardHeightHelper setListener(Activity activity, KeyboardHeightListener listener) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return new KeyboardHeightHelper(activity, listener);
    }

    public void clearListener() {
        listener = null;
        // Until this runs, the helper stays registered on the decor view.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // For example, a 2000-pixel decor with the visible frame ending at 1200 gives 800, above
        // the 400 threshold.
        int height = rootView.getHeight() - visible.bottom;
        int threshold = rootView.getHeight() / 5;
        if (height > threshold) {
            // Only a changed height is reported, so repeated layouts do not resend keyBoardShow,
            // while a keyboard that changes size does.
            if (height != keyboardHeight) {
                keyboardHeight = height;
                if (listener != null) {
                    listener.keyBoardShow(height);
                }
            }
        } else if (keyboardHeight != 0) {
            // keyBoardHide receives the height from before the close, and only once per close.
            int previous = keyboardHeight;
            keyboardHeight = 0;
            if (listener != null) {
                listener.keyBoardHide(previous);
            }
        }
    }
}

/*
 * Loading dialog that closes when the user scrolls vertically on it. Touches that reach the dialog
 * are fed to a GestureDetector, whose onScroll callback dismisses the dialog once a single
 * vertical step passes the touch slop. The other gesture callbacks ignore the event.
 */
package com.ss.android.ugc.core.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SlideDismissDialog extends LoadingDialog implements GestureDetector.OnGestureListener {
    /**
     * The dialog itself is the listener; the detector only sees the events passed in from
     * onTouchEvent.
     */
    GestureDetector gestureDetector = new GestureDetector(this);

    public static LoadingDialog newInstance(Context context, String message) {
        LoadingDialog dialog = new SlideDismissDialog(context, 3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        return dialog;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        // The detector only observes; the dialog's normal touch handling still decides the return
        // value.
        return super.onTouchEvent(motionEvent);
    }

    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v1) {
        return false;
    }

    // A vertical scroll beyond the touch slop dismisses the dialog
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v1) {
        // v1 is the vertical distance since the previous scroll event, not the total. With a slop
        // of 24 px, a single 30 px step dismisses the dialog, while steady 10 px steps never do.
        if (Math.abs(v1) > ((float) ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
            dismiss();
            return true;
        }
        return false;
    }

    public void onLongPress(MotionEvent motionEvent) {
    }

    public void onShowPress(MotionEvent motionEvent) {
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    public SlideDismissDialog(Context context) {
        super(context);
    }

    public SlideDismissDialog(Context context, int i) {
        super(context, i);
    }
}

/*
 * Decides whether a touch gesture was a tap and remembers where and when the last tap ended.
 * handleTouchEvent must receive the down event before the matching up event, since the up step
 * compares against the stored down point. Callers read the position and timestamp through the
 * getters; resetData clears them, and so does an up event that moved too far.
 */
package com.ss.android.ugc.browser.live.hybrid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TouchClickDetector implements TouchClickState {
    private int downX;
    private int downY;
    private int clickPositionX;
    private int clickPositionY;
    private long clickTimestamp;

    /**
     * Device-scaled distance from ViewConfiguration below which movement still counts as a tap.
     */
    private int touchSlop;

    @Override
    public int getClickPositionX() {
        return clickPositionX;
    }

    @Override
    public int getClickPositionY() {
        return clickPositionY;
    }

    @Override
    public long getClickTimestamp() {
        return clickTimestamp;
    }

    @Override
    public void resetData() {
        // A timestamp of 0 means no tap is recorded; downX and downY are left as they are.
        clickTimestamp = 0;
        clickPositionX = 0;
        clickPositionY = 0;
    }

    public TouchClickDetector(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void handleTouchEvent(MotionEvent ev) {
        // Only the exact ACTION_DOWN and ACTION_UP values are handled, so move and cancel events
        // change nothing and a cancelled gesture keeps the previous tap data.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The up position is stored before the check, so the getters report it after a
                // tap; after a non-tap, resetData sets it back to 0.
                clickPositionX = (int) ev.getX();
                clickPositionY = (int) ev.getY();
                if (isClick(downX, downY, clickPositionX, clickPositionY, touchSlop)) {
                    clickTimestamp = System.currentTimeMillis();
                } else {
                    resetData();
                }
                break;
        }
    }

    // A touch counts as a click when the finger moved less than the slop on both axes.
    private boolean isClick(int xDown, int yDown, int xUp, int yUp, int slop) {
        // The test is strict, e.g. with slop 16, down (100,100) and up (110,95) is a tap, but up
        // (116,100) is not.
        return Math.abs(xUp - xDown) < slop && Math.abs(yUp - yDown) < slop;
    }
}

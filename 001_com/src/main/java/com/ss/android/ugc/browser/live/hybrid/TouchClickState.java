package com.ss.android.ugc.browser.live.hybrid;

import android.view.MotionEvent;

/**
 * Where and when the user last clicked in a WebView (0 when unknown).
 */
public interface TouchClickState {
    int getClickPositionX();

    int getClickPositionY();

    long getClickTimestamp();

    void resetData();

    void handleTouchEvent(MotionEvent ev);
}

package com.ss.android.ugc.live.detail.poi.videodetail;

/**
 * Gets the back press before the activity does. Returning true consumes it (for example, an open
 * comment input panel is closed instead); false lets the activity go back.
 */
public interface BackPressInterceptor {
    boolean onInterruptBackPress();
}

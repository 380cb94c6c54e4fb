package com.ss.android.ugc.browser.live;

/**
 * A screen that shows a web page and that a page may ask to change.
 */
public interface BrowserView {
    /** Turns off closing the screen by swiping, for pages that use horizontal swipes. */
    void disableSwipeBack();
}

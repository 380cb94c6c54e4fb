/*
 * Callbacks a SlideView fires while its left and right handles are pressed, dragged and released,
 * while its thumbnail strip scrolls, and when it computes a new selected duration.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.edit;

public interface SlideEventListener {
    void onControlLeftSlideUp(int start, int end);

    void onControlLeftSlideDown();

    void onControlLeftSlideMove(int start);

    void onControlRightSlideUp(int start, int end);

    void onControlRightSlideDown();

    void onControlRightSlideMove(int end);

    void onRecyclerScrolling(int start);

    void onRecyclerEnd();

    void onSelectDuration(int duration);
}

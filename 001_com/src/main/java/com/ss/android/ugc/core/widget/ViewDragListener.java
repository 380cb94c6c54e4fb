/*
 * Drag callbacks: one fires when a view drag is captured, and the other receives SettleParams on
 * release.
 */
package com.ss.android.ugc.core.widget;

public interface ViewDragListener {
    void onViewDragCaptured();
    void onViewDragReleased(SettleParams params);
}

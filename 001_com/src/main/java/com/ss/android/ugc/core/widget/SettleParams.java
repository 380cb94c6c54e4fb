package com.ss.android.ugc.core.widget;

/**
 * Where a dragged view came to rest in a {@link DraggableFrameLayout}: its horizontal and
 * vertical margins and the edges it snapped to (1 top or 10 bottom, plus 100 left or 1000 right).
 */
public class SettleParams {
    public final int releaseMarginHorizontal;
    public final int releaseMarginVertical;
    public final int releaseGravity;

    public SettleParams(int releaseMarginHorizontal, int releaseMarginVertical, int releaseGravity) {
        this.releaseMarginHorizontal = releaseMarginHorizontal;
        this.releaseMarginVertical = releaseMarginVertical;
        this.releaseGravity = releaseGravity;
    }

    public int getReleaseMarginHorizontal() {
        return releaseMarginHorizontal;
    }

    public int getReleaseMarginVertical() {
        return releaseMarginVertical;
    }

    public int getReleaseGravity() {
        return releaseGravity;
    }
}

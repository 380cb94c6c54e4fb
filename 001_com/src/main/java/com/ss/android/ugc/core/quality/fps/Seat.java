/*
 * Maps nine screen positions to Android Gravity flags; each constant ORs a vertical and a
 * horizontal flag, and START and END follow the layout direction rather than fixed left and right.
 */
package com.ss.android.ugc.core.quality.fps;

import android.view.Gravity;

public enum Seat {
    TOP_RIGHT(Gravity.TOP | Gravity.END),
    TOP_LEFT(Gravity.TOP | Gravity.START),
    TOP_CENTER(Gravity.TOP | Gravity.CENTER_HORIZONTAL),

    RIGHT_CENTER(Gravity.CENTER_VERTICAL | Gravity.END),
    LEFT_CENTER(Gravity.CENTER_VERTICAL | Gravity.START),
    CENTER(Gravity.CENTER),

    BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.END),
    BOTTOM_LEFT(Gravity.BOTTOM | Gravity.START),
    BOTTOM_CENTER(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

    private int gravity;

    public int getGravity() {
        return gravity;
    }

    Seat(int gravity) {
        this.gravity = gravity;
    }
}

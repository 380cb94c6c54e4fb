/*
 * Scroller that can force a fixed scroll time: when customDuration is above zero, startScroll uses
 * it in place of the duration the caller gives.
 */
package com.ss.android.ugc.live.ad.detail.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    /**
     * Zero until set; any value of zero or below leaves the caller's duration in effect.
     */
    private int customDuration;

    public int getCustomDuration() {
        return customDuration;
    }

    public DurationScroller(Context context) {
        super(context);
    }

    public void setCustomDuration(int customDuration) {
        this.customDuration = customDuration;
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: after setCustomDuration(600), startScroll with duration 250 scrolls over 600
        // ms. With customDuration at 0 or negative, the 250 passes through unchanged.
        super.startScroll(startX, startY, dx, dy, getCustomDuration() > 0 ? getCustomDuration() : duration);
    }
}

/*
 * Template for enable rules: enable accepts a value only when the subclass allows it and both low
 * bits are set, so 3 and 7 pass while 1 and 2 fail.
 */
package com.ss.android.ugc.live.main.godetail.draw;

abstract class BaseDetailEnabler implements DetailEnabler {

    protected final boolean hasRequiredFlags(int flags) {
        boolean scrolledToTop = 1 == (flags & 1);
        boolean triedAutoGoDetailOnce = 2 == (flags & 2);
        return scrolledToTop && triedAutoGoDetailOnce;
    }

    @Override
    public final boolean enable(int resType) {
        return isLaunchAllowed(resType) && hasRequiredFlags(resType);
    }

    protected abstract boolean isLaunchAllowed(int resType);

}

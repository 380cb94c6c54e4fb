/*
 * Mutable holder for a single boolean flag, read through isNormal and changed through setNormal.
 */
package com.ss.android.ugc.browser.live.jsbridge.model;

public class NormalState {
    private boolean normal;

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public NormalState(boolean normal) {
        this.normal = normal;
    }
}

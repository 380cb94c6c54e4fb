/*
 * Immutable holder for one integer visibility value set at construction.
 */
package com.ss.android.ugc.browser.live.jsbridge.model;

public class ViewVisibility {
    private int visibility;

    public int getVisibility() {
        return visibility;
    }

    public ViewVisibility(int visibility) {
        this.visibility = visibility;
    }
}

package com.ss.android.ugc.live.main.fragment;

/**
 * Callback invoked on a bottom tab click.
 */
public interface TabBottomClickListener {
    /**
     * Called on a bottom tab click, with no tab identity passed.
     */
    void onTabBottomClick();
}

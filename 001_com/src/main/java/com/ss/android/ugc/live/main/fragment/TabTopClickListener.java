package com.ss.android.ugc.live.main.fragment;

/**
 * Callback invoked on a top tab click.
 */
public interface TabTopClickListener {
    /**
     * Called on a top tab click, with no tab identity passed.
     */
    void onTabTopClick();
}

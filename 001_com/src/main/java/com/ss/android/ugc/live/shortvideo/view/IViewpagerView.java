package com.ss.android.ugc.live.shortvideo.view;

/**
 * The screen whose filter pager follows a filter picked in a dialog.
 */
public interface IViewpagerView {
    void onFilterItemClick(int position);
}

/*
 * Handles search-header clicks for CameraMusicSearchFragment. onClick goes through
 * SearchButtonClickLancet, which calls handleClick and then logs the click. handleClick calls
 * onSearchClick, which resets offset and searches the current text.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {
    private final CameraMusicSearchFragment fragment;

    SearchButtonClickListener(CameraMusicSearchFragment cameraMusicSearchFragment) {
        this.fragment = cameraMusicSearchFragment;
    }

    public void handleClick(View view) {
        this.fragment.onSearchClick(view);
    }

    @Override
    public void onClick(View view) {
        SearchButtonClickLancet.onClickView(this, view);
    }
}

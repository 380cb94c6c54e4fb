/*
 * Handles clear-button clicks for CameraMusicSearchFragment. onClick goes through
 * ClearButtonClickLancet, which calls handleClick and then logs the click. handleClick forwards
 * the view to onClearClick.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.view.View;

final class ClearButtonClickListener implements View.OnClickListener {
    private final CameraMusicSearchFragment fragment;

    ClearButtonClickListener(CameraMusicSearchFragment cameraMusicSearchFragment) {
        this.fragment = cameraMusicSearchFragment;
    }

    public void handleClick(View view) {
        this.fragment.onClearClick(view);
    }

    @Override
    public void onClick(View view) {
        ClearButtonClickLancet.onClickView(this, view);
    }
}

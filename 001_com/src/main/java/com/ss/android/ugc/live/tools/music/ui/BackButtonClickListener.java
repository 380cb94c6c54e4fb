/*
 * Handles back-button clicks for CameraMusicSearchFragment. onClick goes through
 * BackButtonClickLancet, which calls handleClick and then logs the click. handleClick forwards the
 * view to the fragment's hideSearchPanel.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
    private final CameraMusicSearchFragment fragment;

    BackButtonClickListener(CameraMusicSearchFragment cameraMusicSearchFragment) {
        this.fragment = cameraMusicSearchFragment;
    }

    public void handleClick(View view) {
        this.fragment.hideSearchPanel(view);
    }

    @Override
    public void onClick(View view) {
        BackButtonClickLancet.onClickView(this, view);
    }
}

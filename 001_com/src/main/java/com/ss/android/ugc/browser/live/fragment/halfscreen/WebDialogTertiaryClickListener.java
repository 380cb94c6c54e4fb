/*
 * Click listener bound to one WebDialogFragment. onClick goes through
 * WebDialogTertiaryClickLancet.onClickView, which calls invokeClick to run the fragment's
 * onCloseClick and then logs the click.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.view.View;

final class WebDialogTertiaryClickListener implements View.OnClickListener {

    private final WebDialogFragment fragment;

    WebDialogTertiaryClickListener(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void invokeClick(View v) {
        fragment.onCloseClick(v);
    }

    @Override
    public void onClick(View view) {
        WebDialogTertiaryClickLancet.onClickView(this, view);
    }
}

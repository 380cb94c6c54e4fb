/*
 * Click listener bound to one WebDialogFragment. onClick goes through
 * WebDialogPrimaryClickLancet.onClickView, which calls invokeClick to run the fragment's
 * onBottomCloseClick and then logs the click.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.view.View;

final class WebDialogPrimaryClickListener implements View.OnClickListener {

    private final WebDialogFragment fragment;

    WebDialogPrimaryClickListener(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void invokeClick(View v) {
        fragment.onBottomCloseClick(v);
    }

    @Override
    public void onClick(View view) {
        WebDialogPrimaryClickLancet.onClickView(this, view);
    }
}

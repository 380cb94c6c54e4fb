/*
 * Click listener bound to one WebDialogFragment. onClick goes through
 * WebDialogSecondaryClickLancet.onClickView, which calls invokeClick to run the fragment's
 * onRetryClick and then logs the click.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.view.View;

final class WebDialogSecondaryClickListener implements View.OnClickListener {

    private final WebDialogFragment fragment;

    WebDialogSecondaryClickListener(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void invokeClick(View v) {
        fragment.onRetryClick(v);
    }

    @Override
    public void onClick(View view) {
        WebDialogSecondaryClickLancet.onClickView(this, view);
    }
}

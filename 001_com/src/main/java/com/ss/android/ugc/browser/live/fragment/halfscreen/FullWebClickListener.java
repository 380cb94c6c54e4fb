/*
 * Click listener bound to one FullWebDialogFragment. onClick goes through
 * ClickViewLancet.onClickView, which calls invokeClick to run the fragment's onCloseClick before
 * the click is logged.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.view.View;

final class FullWebClickListener implements View.OnClickListener {

    private final FullWebDialogFragment fragment;

    FullWebClickListener(FullWebDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void invokeClick(View v) {
        fragment.onCloseClick(v);
    }

    @Override
    public void onClick(View view) {
        ClickViewLancet.onClickView(this, view);
    }
}

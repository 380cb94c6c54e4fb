/*
 * Click listener for the popup's close icon. onClick goes through DismissClickLancet, which calls
 * invokeDismissClick to reach ChatPopupView.onCloseClick, then logs the click.
 */
package com.ss.android.chat.message.popup;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final ChatPopupView popupView;

    DismissClickListener(ChatPopupView popupView) {
        this.popupView = popupView;
    }

    public void invokeDismissClick(View v) {
        popupView.onCloseClick(v);
    }

    @Override public void onClick(View view) {
        DismissClickLancet.onClickView(this, view);
    }
}

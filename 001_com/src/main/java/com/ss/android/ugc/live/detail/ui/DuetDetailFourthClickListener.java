/*
 * Click listener that sends each click through DuetDetailFourthClickLancet; its onCancelClick
 * forwards to the popup window's onDismissClick, after which the lancet logs the click.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

final class DuetDetailFourthClickListener implements View.OnClickListener {
    private final DuetDetailPopupWindow popupWindow;

    public void onCancelClick(View view) {
        this.popupWindow.onDismissClick(view);
    }

    @Override
    public void onClick(View view) {
        DuetDetailFourthClickLancet.onClickView(this, view);
    }

    DuetDetailFourthClickListener(DuetDetailPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}

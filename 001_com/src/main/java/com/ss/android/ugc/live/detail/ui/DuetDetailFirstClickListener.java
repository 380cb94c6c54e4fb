/*
 * Click listener for a DuetDetailPopupWindow view; onClick goes through
 * DuetDetailFirstClickLancet, which calls onCancelClick, forwarding to the window's onCancelClick,
 * and then logs the click.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

final class DuetDetailFirstClickListener implements View.OnClickListener {
    private final DuetDetailPopupWindow popupWindow;

    public void onCancelClick(View view) {
        this.popupWindow.onCancelClick(view);
    }

    @Override
    public void onClick(View view) {
        DuetDetailFirstClickLancet.onClickView(this, view);
    }

    DuetDetailFirstClickListener(DuetDetailPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}

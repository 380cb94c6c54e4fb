/*
 * Click listener for a DuetDetailPopupWindow view that sends each click through
 * DuetDetailThirdClickLancet, which forwards it to the window's onCheckMoreClick before logging
 * it.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

final class DuetDetailThirdClickListener implements View.OnClickListener {
    private final DuetDetailPopupWindow popupWindow;

    public void onCheckMoreClick(View view) {
        this.popupWindow.onCheckMoreClick(view);
    }

    @Override
    public void onClick(View view) {
        DuetDetailThirdClickLancet.onClickView(this, view);
    }

    DuetDetailThirdClickListener(DuetDetailPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}

/*
 * Click listener for a DuetDetailPopupWindow view that sends each click through
 * DuetDetailSecondClickLancet, which forwards it to the window's onWithRightClick before logging
 * it.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

final class DuetDetailSecondClickListener implements View.OnClickListener {
    private final DuetDetailPopupWindow popupWindow;

    public void onWithRightClick(View view) {
        this.popupWindow.onWithRightClick(view);
    }

    @Override
    public void onClick(View view) {
        DuetDetailSecondClickLancet.onClickView(this, view);
    }

    DuetDetailSecondClickListener(DuetDetailPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}

/*
 * Forwards a view click to the widget's onFourthViewClick, then has ActionLogger record it.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class NewRecordWidgetFourthClickListener implements View.OnClickListener {
    private final NewRecordWidget widget;

    NewRecordWidgetFourthClickListener(NewRecordWidget widget) {
        this.widget = widget;
    }

    public void onClickTwin(View view) {
        widget.onFourthViewClick(view);
    }

    @Override
    public void onClick(View view) {
        // The lancet calls onClickTwin first and logs only after it returns, so a handler that
        // throws skips the log.
        NewRecordWidgetFourthClickLancet.onClickView(this, view);
    }
}

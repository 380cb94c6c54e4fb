/*
 * Forwards a view click to the widget's onSecondViewClick, then has ActionLogger record it.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class NewRecordWidgetSecondClickListener implements View.OnClickListener {
    private final NewRecordWidget widget;

    NewRecordWidgetSecondClickListener(NewRecordWidget widget) {
        this.widget = widget;
    }

    public void onClickTwin(View view) {
        widget.onSecondViewClick(view);
    }

    @Override
    public void onClick(View view) {
        // The lancet calls onClickTwin first and logs only after it returns, so a handler that
        // throws skips the log.
        NewRecordWidgetSecondClickLancet.onClickView(this, view);
    }
}

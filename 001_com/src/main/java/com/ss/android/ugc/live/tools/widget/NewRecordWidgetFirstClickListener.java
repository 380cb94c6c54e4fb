/*
 * Forwards a view click to the widget's onFirstViewClick, then has ActionLogger record it.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class NewRecordWidgetFirstClickListener implements View.OnClickListener {
    private final NewRecordWidget widget;

    NewRecordWidgetFirstClickListener(NewRecordWidget widget) {
        this.widget = widget;
    }

    public void onClickTwin(View view) {
        widget.onFirstViewClick(view);
    }

    @Override
    public void onClick(View view) {
        // The lancet calls onClickTwin first and logs only after it returns, so a handler that
        // throws skips the log.
        NewRecordWidgetFirstClickLancet.onClickView(this, view);
    }
}

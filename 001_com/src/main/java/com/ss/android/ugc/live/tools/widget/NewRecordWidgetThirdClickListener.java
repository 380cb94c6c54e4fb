/*
 * Forwards a view click to the widget's onThirdViewClick, then has ActionLogger record it.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class NewRecordWidgetThirdClickListener implements View.OnClickListener {
    private final NewRecordWidget widget;

    NewRecordWidgetThirdClickListener(NewRecordWidget widget) {
        this.widget = widget;
    }

    public void onClickTwin(View view) {
        widget.onThirdViewClick(view);
    }

    @Override
    public void onClick(View view) {
        // The lancet calls onClickTwin first and logs only after it returns, so a handler that
        // throws skips the log.
        NewRecordWidgetThirdClickLancet.onClickView(this, view);
    }
}

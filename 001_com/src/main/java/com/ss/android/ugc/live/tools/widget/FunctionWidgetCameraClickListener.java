/*
 * Forwards a view click to the widget's onCameraClick, then has ActionLogger record it.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class FunctionWidgetCameraClickListener implements View.OnClickListener {
    private final FunctionWidget widget;

    FunctionWidgetCameraClickListener(FunctionWidget widget) {
        this.widget = widget;
    }

    public void onClickTwin(View view) {
        widget.onCameraClick(view);
    }

    @Override
    public void onClick(View view) {
        // The lancet calls onClickTwin first and logs only after it returns, so a handler that
        // throws skips the log.
        FunctionWidgetCameraClickLancet.onClickView(this, view);
    }
}

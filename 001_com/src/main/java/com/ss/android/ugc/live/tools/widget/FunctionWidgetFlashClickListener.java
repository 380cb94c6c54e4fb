/*
 * Forwards a view click to the widget's onFlashClick, then has ActionLogger record it.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class FunctionWidgetFlashClickListener implements View.OnClickListener {
    private final FunctionWidget widget;

    FunctionWidgetFlashClickListener(FunctionWidget widget) {
        this.widget = widget;
    }

    public void onClickTwin(View view) {
        widget.onFlashClick(view);
    }

    @Override
    public void onClick(View view) {
        // The lancet calls onClickTwin first and logs only after it returns, so a handler that
        // throws skips the log.
        FunctionWidgetFlashClickLancet.onClickView(this, view);
    }
}

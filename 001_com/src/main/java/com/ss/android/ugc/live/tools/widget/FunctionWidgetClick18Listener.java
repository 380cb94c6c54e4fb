/*
 * A click listener whose real body calls FunctionWidget.toggleSpeedPanel. onClick reaches that
 * body only through FunctionWidgetClick18Hook, which calls the twin method and then logs the
 * click.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class FunctionWidgetClick18Listener implements View.OnClickListener {
    private final FunctionWidget owner;

    FunctionWidgetClick18Listener(FunctionWidget owner) {
        this.owner = owner;
    }

    /**
     * Holds the real click body; calling it directly would skip the click log.
     */
    public void FunctionWidget$$Lambda$18__onClick$___twin___(View view) {
        this.owner.toggleSpeedPanel(view);
    }
    @Override
    public void onClick(View view) {
        FunctionWidgetClick18Hook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}

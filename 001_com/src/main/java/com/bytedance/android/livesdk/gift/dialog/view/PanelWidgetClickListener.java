package com.bytedance.android.livesdk.gift.dialog.view;

import android.view.View;

/**
 * Click listener bound to one LiveBaseGiftPanelWidget. onClick passes through
 * PanelWidgetClickLancet, which calls handleClick, which forwards to the widget's
 * onDoodleViewClick.
 */
final class PanelWidgetClickListener implements View.OnClickListener {

    private final LiveBaseGiftPanelWidget widget;

    PanelWidgetClickListener(LiveBaseGiftPanelWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        PanelWidgetClickLancet.onClickView(this, v);
    }

    public void handleClick(View v) {
        // Runs before the click is logged.
        widget.onDoodleViewClick(v);
    }
}

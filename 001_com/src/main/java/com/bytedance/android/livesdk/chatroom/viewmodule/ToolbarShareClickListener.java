/*
 * Click listener that keeps a ToolbarShareBehavior, a PopupBuilder and a view from construction.
 * Each click goes through ToolbarShareLancet, which runs onClickTwin to call onShareClick and then
 * logs the click with ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.livesdk.popup.PopupBuilder;

final class ToolbarShareClickListener implements android.view.View.OnClickListener {

    private final LiveShareWidget.ToolbarShareBehavior behavior;
    private final PopupBuilder popup;
    private final View view;

    ToolbarShareClickListener(LiveShareWidget.ToolbarShareBehavior behavior, PopupBuilder popup,
            View view) {
        this.behavior = behavior;
        this.popup = popup;
        this.view = view;
    }

    /**
     * Passes two views: first the stored view from construction, then the clicked view1, which may
     * differ from it.
     */
    public void onClickTwin(android.view.View view1) {
        behavior.onShareClick(popup, view, view1);
    }

    // Routed through the lancet so the click is also reported.
    @Override
    public void onClick(View view1) {
        ToolbarShareLancet.onClickView(this, view1);
    }
}

/*
 * Click listener for the popup's action button. onClick goes through ViewClickLancet, which calls
 * invokeActionClick to pass the stored context and the view to ChatPopupView.onActionClick, then
 * logs the click with ActionLogger.
 */
package com.ss.android.chat.message.popup;

import android.content.Context;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private final ChatPopupView popupView;
    private final Context context;

    ActionClickListener(ChatPopupView popupView, Context context) {
        this.popupView = popupView;
        this.context = context;
    }

    public void invokeActionClick(View v) {
        popupView.onActionClick(context, v);
    }

    @Override public void onClick(View view) {
        ViewClickLancet.onClickView(this, view);
    }
}

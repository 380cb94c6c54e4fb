/*
 * Click listener that passes each click to PushOpenClickLancet, which calls handleClick and then
 * logs the click.
 */
package com.ss.android.chat.widget;

import android.content.Context;
import android.view.View;

final class PushOpenClickListener implements View.OnClickListener {

    private final ChatPushPerOpenView popupView;
    private final Context context;


    PushOpenClickListener(ChatPushPerOpenView popupView, Context context) {
        this.popupView = popupView;
        this.context = context;
    }

    @Override public void onClick(View v) {
        PushOpenClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    /**
     * Forwards to the banner's onCloseClick with the stored context, which closePopup uses for
     * shared preferences.
     */
    public void handleClick(View v) {
        popupView.onCloseClick(context, v);
    }

}

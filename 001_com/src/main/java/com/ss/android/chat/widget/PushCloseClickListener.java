/*
 * Click listener whose handleClick forwards to the banner's onOpenClick with the context stored at
 * construction.
 */
package com.ss.android.chat.widget;

import android.content.Context;
import android.view.View;

final class PushCloseClickListener implements View.OnClickListener {

    /**
     * Holds the banner and its construction context for as long as the listener exists.
     */
    private final ChatPushPerOpenView popupView;
    private final Context context;


    PushCloseClickListener(ChatPushPerOpenView popupView, Context context) {
        this.popupView = popupView;
        this.context = context;
    }

    @Override public void onClick(View v) {
        PushCloseClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void handleClick(View v) {
        popupView.onOpenClick(context, v);
    }

}

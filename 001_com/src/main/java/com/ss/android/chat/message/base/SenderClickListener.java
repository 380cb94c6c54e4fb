/*
 * Handles taps on a sent row's state view: onClick passes itself to ClickLancetHelper, which calls
 * back onRetryClick to start the holder's resend flow.
 */
package com.ss.android.chat.message.base;

import android.view.View;

final class SenderClickListener implements View.OnClickListener {
    private final BaseSenderViewHolder holder;

    SenderClickListener(BaseSenderViewHolder holder) {
        this.holder = holder;
    }

    public void onRetryClick(View view) {
        holder.onRetryClick(view);
    }

    @Override
    public void onClick(View view) {
        ClickLancetHelper.onClickView(this, view);
    }
}

/*
 * Wires the send dialog's send button: each click is passed with this listener to
 * DialogClickLancet.onClickView, and onDialogClick calls the dialog's onSendClick.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

final class SendDialogClickListener implements View.OnClickListener {
    private final RedPacketSendDialog dialog;

    SendDialogClickListener(RedPacketSendDialog dialog) {
        this.dialog = dialog;
    }

    public void onDialogClick(View view) {
        this.dialog.onSendClick(view);
    }

    @Override
    public void onClick(View v) {
        DialogClickLancet.onClickView(this, v);
    }
}

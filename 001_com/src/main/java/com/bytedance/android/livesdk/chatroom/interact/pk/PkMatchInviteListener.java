/*
 * Click listener whose clicks pass through ClickLancet, which calls handleClick to hand the view
 * to the fragment's handleListenerClick and then logs the click.
 */
package com.bytedance.android.livesdk.chatroom.interact.pk;

import android.view.View;

final class PkMatchInviteListener implements View.OnClickListener {

    private final PkMatchInviteFragment fragment;

    PkMatchInviteListener(PkMatchInviteFragment fragment) {
        this.fragment = fragment;
    }

    public void handleClick(View v) {
        fragment.handleListenerClick(v);
    }

    @Override
    public void onClick(View v) {
        ClickLancet.onClickView(this, v);
    }
}

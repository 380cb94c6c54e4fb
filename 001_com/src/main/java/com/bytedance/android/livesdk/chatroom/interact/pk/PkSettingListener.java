/*
 * Click listener for the settings dialog's left button. Its click goes through
 * PkSettingListenerLancet to saveThemeAndClose and is then logged.
 */
package com.bytedance.android.livesdk.chatroom.interact.pk;

import android.view.View;

final class PkSettingListener implements View.OnClickListener {

    private final PkSettingFragment fragment;

    PkSettingListener(PkSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void handleClick(View v) {
        fragment.saveThemeAndClose(v);
    }

    @Override
    public void onClick(View v) {
        PkSettingListenerLancet.onClickView(this, v);
    }
}

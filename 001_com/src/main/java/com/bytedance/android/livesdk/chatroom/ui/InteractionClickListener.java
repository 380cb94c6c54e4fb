/*
 * Holds a fragment, a popup builder and a view from construction, and routes each click through
 * InteractionClickLancet.onClickView, which calls handleClick and then logs the click.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.bytedance.android.livesdk.popup.PopupBuilder;

final class InteractionClickListener implements View.OnClickListener {

    private final AbsInteractionFragment fragment;
    private final PopupBuilder popup;
    private final View view;

    InteractionClickListener(AbsInteractionFragment fragment, PopupBuilder popup, View view) {
        this.fragment = fragment;
        this.popup = popup;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        InteractionClickLancet.onClickView(this, v);
    }

    /**
     * Passes the captured popup and view to the fragment, together with the clicked view.
     */
    public void handleClick(View v) {
        fragment.handlePopupClick(popup, view, v);
    }
}

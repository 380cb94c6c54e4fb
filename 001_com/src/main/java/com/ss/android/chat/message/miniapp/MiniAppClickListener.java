/*
 * Click listener for one mini app card. onClick routes through MiniAppClickLancet, which calls
 * handleClick and logs the click, and handleClick opens the app using the card view and data
 * captured when the card was bound.
 */
package com.ss.android.chat.message.miniapp;

import android.view.View;

import com.ss.android.chat.model.MiniAppData;

final class MiniAppClickListener implements View.OnClickListener {
    private final View itemView;
    private final MiniAppData miniAppData;

    MiniAppClickListener(View itemView, MiniAppData miniAppData) {
        this.itemView = itemView;
        this.miniAppData = miniAppData;
    }

    public void handleClick(View view) {
        MiniAppContentViewHolder.openMiniApp(this.itemView, this.miniAppData, view);
    }

    @Override
    public void onClick(View view) {
        MiniAppClickLancet.clickView(this, view);
    }
}

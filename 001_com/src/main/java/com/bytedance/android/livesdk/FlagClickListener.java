/*
 * Forwards a click to LiveRoomClickHandler.handleClick with a flag fixed at construction; onClick
 * goes through FlagOnClickLancet, which runs the handler and then logs the click.
 */
package com.bytedance.android.livesdk;

import android.view.View;

final class FlagClickListener implements View.OnClickListener {
    private final LiveRoomClickHandler handler;
    private final boolean flag;

    FlagClickListener(LiveRoomClickHandler handler, boolean flag) {
        this.handler = handler;
        this.flag = flag;
    }

    public void dispatchOnClick(View view) {
        this.handler.handleClick(this.flag, view);
    }

    @Override
    public void onClick(View view) {
        FlagOnClickLancet.onClickView(this, view);
    }
}

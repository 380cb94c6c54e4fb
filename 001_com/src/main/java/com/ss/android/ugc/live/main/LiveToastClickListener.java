/*
 * Click listener for a live-room toast that keeps the room-start message and its context; onClick
 * goes through LiveToastClickHook, which runs onLiveToastClick to open the room and then logs the
 * click.
 */
package com.ss.android.ugc.live.main;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.live.living.message.RoomStartMessage;

final class LiveToastClickListener implements View.OnClickListener {
    private final RoomStartMessage message;
    private final Context context;

    LiveToastClickListener(RoomStartMessage message, Context context) {
        this.message = message;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        LiveToastClickHook.onClickView(this, v);
    }

    public void onLiveToastClick(View v) {
        LiveToastUtil.openLiveFromPush(this.message, this.context, v);
    }
}

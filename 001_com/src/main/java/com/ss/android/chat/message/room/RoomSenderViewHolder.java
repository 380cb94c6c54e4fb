/*
 * Sender-side counterpart of the room receiver row, sharing layout hv_ and the per-row
 * RoomContentViewHolder, built from the base sender holder without a user service.
 */
package com.ss.android.chat.message.room;

import android.view.View;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseSenderViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.LiveTagData;
import com.ss.android.ugc.boom.R;

public class RoomSenderViewHolder extends BaseSenderViewHolder {

    private RoomContentViewHolder roomContentHolder;

    public RoomSenderViewHolder(View itemView, ChatMessageViewModule viewModule) {
        super(itemView, viewModule);
        roomContentHolder = new RoomContentViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hv_;
    }

    @Override
    protected void bindContent(View viewStub, IChatMessage message) {
        // Same handling as the receiver side: a wrong payload type throws, and a null payload
        // leaves the view unbound.
        LiveTagData liveTagData = (LiveTagData) message.getMessageData().asData();
        if (liveTagData != null) {
            roomContentHolder.bindContentView(liveTagData.getRoom(), viewStub);
        }
    }

}

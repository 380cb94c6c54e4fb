/*
 * Receiver-side chat row for live room messages: it reports layout hv_ and binds the room from the
 * message's LiveTagData payload through a RoomContentViewHolder created once per row.
 */
package com.ss.android.chat.message.room;

import android.view.View;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseReceiverViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.LiveTagData;
import com.ss.android.ugc.boom.R;

public class RoomReceiverViewHolder extends BaseReceiverViewHolder {

    private RoomContentViewHolder roomContentHolder;

    public RoomReceiverViewHolder(View itemView, ChatMessageViewModule viewModule, ImChatUserService imChatUserService) {
        super(itemView, viewModule, imChatUserService);
        roomContentHolder = new RoomContentViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hv_;
    }

    @Override
    protected void bindContent(View viewStub, IChatMessage message) {
        // A payload of another type throws ClassCastException; a null payload skips binding, and a
        // room without an owner is skipped inside bindContentView.
        LiveTagData liveTagData = (LiveTagData) message.getMessageData().asData();
        if (liveTagData != null) {
            roomContentHolder.bindContentView(liveTagData.getRoom(), viewStub);
        }
    }
}

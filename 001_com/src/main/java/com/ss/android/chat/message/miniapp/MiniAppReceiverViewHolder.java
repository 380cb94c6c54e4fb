/*
 * Receiver-side chat row for mini app messages. It reports layout bp1 through getLayoutId and, in
 * bindContent, hands the message's mini app payload and the given view to a
 * MiniAppContentViewHolder created once per row.
 */
package com.ss.android.chat.message.miniapp;

import android.view.View;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseReceiverViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.MiniAppData;
import com.ss.android.ugc.boom.R;

public class MiniAppReceiverViewHolder extends BaseReceiverViewHolder {

    private MiniAppContentViewHolder miniAppContentHolder;

    public MiniAppReceiverViewHolder(View itemView, ChatMessageViewModule viewModule, ImChatUserService imChatUserService) {
        super(itemView, viewModule, imChatUserService);
        this.viewModule = viewModule;
        miniAppContentHolder = new MiniAppContentViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bp1;
    }

    @Override
    protected void bindContent(View viewStub, IChatMessage message) {
        // A payload of another type throws ClassCastException here; a null payload casts to null
        // and makes bindContentView return early.
        MiniAppData miniAppData = (MiniAppData) message.getMessageData().asData();
        miniAppContentHolder.bindContentView(miniAppData, viewStub);
    }
}

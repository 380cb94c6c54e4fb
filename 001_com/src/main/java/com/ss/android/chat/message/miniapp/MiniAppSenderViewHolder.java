/*
 * Sender-side counterpart of the mini app receiver row: the same layout bp1 and the same
 * delegation to a per-row MiniAppContentViewHolder, built from the base sender holder without a
 * user service.
 */
package com.ss.android.chat.message.miniapp;

import android.view.View;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseSenderViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.MiniAppData;
import com.ss.android.ugc.boom.R;

public class MiniAppSenderViewHolder extends BaseSenderViewHolder {

    private MiniAppContentViewHolder miniAppContentHolder;

    public MiniAppSenderViewHolder(View itemView, ChatMessageViewModule viewModule) {
        super(itemView, viewModule);
        miniAppContentHolder = new MiniAppContentViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bp1;
    }

    @Override
    protected void bindContent(View viewStub, IChatMessage message) {
        // Same cast rule as the receiver side: a wrong payload type throws, and null returns early
        // in bindContentView.
        MiniAppData miniAppData = (MiniAppData) message.getMessageData().asData();
        miniAppContentHolder.bindContentView(miniAppData, viewStub);
    }

}

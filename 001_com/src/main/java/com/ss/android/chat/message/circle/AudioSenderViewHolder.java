/*
 * Shows a sent circle invite. It uses the same layout and the same CircleInviteViewHolder binding
 * as the receiver holder, so sent and received invites differ only in what the sender base class
 * adds.
 */
package com.ss.android.chat.message.circle;

import android.view.View;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseSenderViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.MomentInviteData;
import com.ss.android.ugc.boom.R;

public class AudioSenderViewHolder extends BaseSenderViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.hg8;
    }

    private CircleInviteViewHolder circleInviteHolder;
    public AudioSenderViewHolder(View itemView, ChatMessageViewModule module) {
        super(itemView, module);
        // Built once here and reused on each later bindContent call for this row.
        circleInviteHolder = new CircleInviteViewHolder(itemView);
    }

    @Override
    protected void bindContent(View view, IChatMessage imMessage) {
        MomentInviteData item = (MomentInviteData) imMessage.getMessageData().asData();
        circleInviteHolder.bindContentView(item, view);
    }
}

/*
 * Shows a received circle invite message. getLayoutId picks the row layout. bindContent unwraps
 * the message payload as MomentInviteData and passes it, with the view, to a
 * CircleInviteViewHolder that the constructor builds once for the row.
 */
package com.ss.android.chat.message.circle;

import android.view.View;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseReceiverViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.MomentInviteData;
import com.ss.android.ugc.boom.R;

public class AudioReceiverViewHolder extends BaseReceiverViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.hg8;
    }

    @Override
    protected void bindContent(View view, IChatMessage imMessage) {
        // The cast expects a MomentInviteData payload. A null payload is still passed on, and
        // bindContentView then returns without touching the view.
        MomentInviteData item = (MomentInviteData) imMessage.getMessageData().asData();
        circleInviteHolder.bindContentView(item, view);
    }

    private CircleInviteViewHolder circleInviteHolder;
    public AudioReceiverViewHolder(View itemView, ChatMessageViewModule module, ImChatUserService service) {
        super(itemView, module, service);
        viewModule = module;
        // The helper wraps the same itemView and is reused on every bind of this row.
        circleInviteHolder = new CircleInviteViewHolder(itemView);
    }
}

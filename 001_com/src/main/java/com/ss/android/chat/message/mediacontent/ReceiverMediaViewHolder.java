/*
 * Incoming chat row for a shared video. It uses layout hg4 and hands the message's media to a
 * MediaContentViewHolder built on the same item view. Session and owner ids are passed on only for
 * flame groups, so other chats open the detail page without them.
 */
package com.ss.android.chat.message.mediacontent;

import android.view.View;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseReceiverViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.MediaData;
import com.ss.android.chat.session.data.ChatGroupUtilKt;
import com.ss.android.ugc.boom.R;

public class ReceiverMediaViewHolder extends BaseReceiverViewHolder {

    private MediaContentViewHolder mediaHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.hg4;
    }

    @Override
    protected void bindContent(View contentView, IChatMessage message) {
        // A missing message or missing message data leaves the content view as it was.
        if (message == null || message.getMessageData() == null) {
            return;
        }
        MediaData data = message.getMessageData().asData();
        String sessionId = null;
        Long groupOwnerId = null;
        if(ChatGroupUtilKt.isFlameGroup(session)){
            sessionId = message.getSessionId();
            // The owner falls back to 0 when the session or its group item is missing; outside
            // flame groups both ids stay null.
            groupOwnerId = session == null || session.getChatGroupItem() == null ? 0 : session.getChatGroupItem().getOwner();
        }
        mediaHolder.bindContentView(data.getMedia(), contentView, sessionId, groupOwnerId);
    }

    public ReceiverMediaViewHolder(View itemView, ChatMessageViewModule module, ImChatUserService imChatUserService) {
        super(itemView, module, imChatUserService);
        mediaHolder = new MediaContentViewHolder(itemView);
    }
}

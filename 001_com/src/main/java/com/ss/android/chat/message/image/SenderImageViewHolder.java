/*
 * Shows a sent image message with the same layout and the same content binding as the receiver
 * holder. The data is handed to an ImageContentViewHolder built on this item view. Only
 * ImageMessage, after toChatImageData, and EncryptedImageMessage data are bound.
 */
package com.ss.android.chat.message.image;

import android.view.View;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseSenderViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.Message2;
import com.ss.android.chat.model.EncryptedImageMessage;
import com.ss.android.chat.model.ImageMessage;
import com.ss.android.ugc.boom.R;

public class SenderImageViewHolder extends BaseSenderViewHolder {
    private ImageContentViewHolder contentHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.hg1;
    }

    public SenderImageViewHolder(View view, ChatMessageViewModule chatMessageViewModule) {
        super(view, chatMessageViewModule);
        // contentHolder must exist before bindContent is first called, since that method uses it
        // without a null check.
        this.contentHolder = new ImageContentViewHolder(view);
    }

    @Override
    protected void bindContent(View view, IChatMessage iChatMessage) {
        Message2 messageData = iChatMessage.getMessageData();
        // Any other message data type falls through both checks and binds nothing.
        if (messageData instanceof ImageMessage) {
            this.contentHolder.bindContentView(((ImageMessage) messageData).toChatImageData(), view);
        } else if (messageData instanceof EncryptedImageMessage) {
            this.contentHolder.bindContentView((EncryptedImageMessage) messageData, view);
        }
    }
}

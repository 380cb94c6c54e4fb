/*
 * Shows a received image message by passing its data to an ImageContentViewHolder built on the
 * same item view. The sender holder uses the same layout. An ImageMessage is converted with
 * toChatImageData before binding. An EncryptedImageMessage is bound directly, and any other
 * message type binds nothing.
 */
package com.ss.android.chat.message.image;

import android.view.View;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseReceiverViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.Message2;
import com.ss.android.chat.model.EncryptedImageMessage;
import com.ss.android.chat.model.ImageMessage;
import com.ss.android.ugc.boom.R;

public class ReceiverImageViewHolder extends BaseReceiverViewHolder {
    private ImageContentViewHolder contentHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.hg1;
    }

    @Override
    protected void bindContent(View view, IChatMessage iChatMessage) {
        Message2 messageData = iChatMessage.getMessageData();
        // ImageMessage is checked first. Data that is neither type leaves the content view
        // unchanged.
        if (messageData instanceof ImageMessage) {
            this.contentHolder.bindContentView(((ImageMessage) messageData).toChatImageData(), view);
        } else if (messageData instanceof EncryptedImageMessage) {
            this.contentHolder.bindContentView((EncryptedImageMessage) messageData, view);
        }
    }

    /**
     * The content holder is created after super, on the same item view.
     */
    public ReceiverImageViewHolder(View view, ChatMessageViewModule chatMessageViewModule, ImChatUserService imChatUserService) {
        super(view, chatMessageViewModule, imChatUserService);
        this.contentHolder = new ImageContentViewHolder(view);
    }
}

/*
 * Shows a received text message in the chat list. bindContent puts the message text into the
 * bubble with the received-side background, and showOptions opens the text options dialog with
 * recall turned off. It uses the same layout as TxtSenderViewHolder; only the bubble drawable
 * differs.
 */
package com.ss.android.chat.message.text;

import android.view.View;
import android.widget.TextView;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseReceiverViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.ugc.boom.R;

public class TxtReceiverViewHolder extends BaseReceiverViewHolder {
    @Override protected int getLayoutId() {
        return R.layout.hgf;
    }

    @Override protected void showOptions(IChatMessage message) {
        // received messages cannot be recalled
        TxtMessageOptions.showTXTOptionsDialog(itemView.getContext(), message, viewModule, false);
    }

    /**
     * The message must not be null here, because its content is read directly.
     */
    @Override protected void bindContent(View contentView, IChatMessage message) {
        TextView contentTv = contentView.findViewById(R.id.h1c);
        contentTv.setBackgroundResource(R.drawable.d2y);

        contentTv.setText(message.getContent());
    }

    public TxtReceiverViewHolder(View itemView, ChatMessageViewModule viewModule,
        ImChatUserService chatUserService) {
        super(itemView, viewModule, chatUserService);
    }
}

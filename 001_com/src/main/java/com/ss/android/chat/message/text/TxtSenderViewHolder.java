/*
 * Shows a sent text message in the chat list, using the same layout as the receiver holder but the
 * sent-side bubble drawable. showOptions passes allowRecall as true, so the recall item appears
 * when the message also passes the other checks in TxtMessageOptions.
 */
package com.ss.android.chat.message.text;

import android.view.View;
import android.widget.TextView;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseSenderViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.ugc.boom.R;

public class TxtSenderViewHolder extends BaseSenderViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.hgf;
    }

    @Override
    protected void showOptions(IChatMessage message) {
        // sent messages may offer the recall option
        TxtMessageOptions.showTXTOptionsDialog(itemView.getContext(), message, viewModule, true);
    }

    public TxtSenderViewHolder(View itemView, ChatMessageViewModule viewModule) {
        super(itemView, viewModule);
    }

    @Override
    protected void bindContent(View contentView, IChatMessage message) {
        TextView contentTv = contentView.findViewById(R.id.h1c);
        contentTv.setBackgroundResource(R.drawable.d2z);
        // A null message shows an empty bubble instead of throwing.
        contentTv.setText(message != null ? message.getContent() : "");
    }
}

/*
 * Shows a received hashtag-share message. It reads HashTagSchemaData from the message, turns its
 * marked-up text into a styled string with a clickable tag, and sets it on the bubble text view.
 * Long-pressing the text opens the message options. The base receiver holder supplies the layout
 * id from getLayoutId and calls bindContent with the inflated content view.
 */
package com.ss.android.chat.message.hashtag;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseReceiverViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.HashTagSchemaData;
import com.ss.android.ugc.boom.R;

public class HashTagReceiverViewHolder extends BaseReceiverViewHolder {

    public HashTagReceiverViewHolder(View itemView, ChatMessageViewModule viewModule, ImChatUserService chatConfig) {
        super(itemView, viewModule, chatConfig);
        this.viewModule = viewModule;
    }

    @Override protected int getLayoutId() {
        return R.layout.hgf;
    }

    @Override protected void bindContent(View contentView, IChatMessage data) {
        TextView content = contentView.findViewById(R.id.h1c);

        // d2y is the receiver bubble background; the sender holder uses d2z on the same layout and
        // text view.
        content.setBackgroundResource(R.drawable.d2y);
        HashTagSchemaData schemaData = (HashTagSchemaData) data.getMessageData().asData();

        // When the payload cast yields null, nothing is set on the text view, so it keeps its
        // earlier text, movement method and listener.
        if (schemaData != null) {
            SpannableStringBuilder builder = HashTagUtils.getHashTagSpannable(schemaData);
            // Without a link-aware movement method, the click span inside the text would never get
            // the tap.
            content.setMovementMethod(ChatLinkMovementMethod.getInstance());
            // Keeps the pressed link from showing a colored selection box.
            content.setHighlightColor(Color.TRANSPARENT);
            content.setText(builder);
            // Returning true consumes the long press, so the link click does not also fire. The
            // tag is set before the options are shown, which lets other code on this view tell a
            // long press happened.
            content.setOnLongClickListener(v -> {
                content.setTag("long click");
                showOptions(data);
                return true;
            });
        }
    }

}

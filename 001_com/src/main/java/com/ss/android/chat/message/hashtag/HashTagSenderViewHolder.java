/*
 * Shows a sent hashtag-share message. It renders the same way as the receiver holder, on the same
 * layout and text view, but with the sender bubble background and without the user service. The
 * base sender holder supplies the layout and calls bindContent with the inflated content view.
 */
package com.ss.android.chat.message.hashtag;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseSenderViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.HashTagSchemaData;
import com.ss.android.ugc.boom.R;

public class HashTagSenderViewHolder extends BaseSenderViewHolder {

    @Override protected int getLayoutId() {
        return R.layout.hgf;
    }

    public HashTagSenderViewHolder(View itemView, ChatMessageViewModule viewModule) {
        super(itemView, viewModule);
    }

    @Override protected void bindContent(View contentView, IChatMessage data) {
        TextView content = contentView.findViewById(R.id.h1c);

        // d2z is the sender bubble background, paired with d2y on the receiver side.
        content.setBackgroundResource(R.drawable.d2z);
        HashTagSchemaData schemaData = (HashTagSchemaData) data.getMessageData().asData();

        // When the payload is null, nothing is set on the text view, so its earlier content stays.
        if (schemaData != null) {

            SpannableStringBuilder builder = HashTagUtils.getHashTagSpannable(schemaData);
            // Needed for the HashTagClickSpan inside the text to receive taps; the transparent
            // highlight hides the press tint.
            content.setMovementMethod(ChatLinkMovementMethod.getInstance());
            content.setHighlightColor(Color.TRANSPARENT);
            content.setText(builder);
            // Consuming the long press stops the link click from also firing. The tag is set
            // before the options are shown.
            content.setOnLongClickListener(v -> {
                content.setTag("long click");
                showOptions(data);
                return true;
            });
        }
    }

}

/*
 * Shows a sent moment bubble. It binds exactly like the receiver holder except for the background
 * drawable, with the same spannable text, end-aware link handling and long-press options.
 */
package com.ss.android.chat.message.moment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseSenderViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.MomentData;
import com.ss.android.ugc.boom.R;

public class MomentSenderViewHolder extends BaseSenderViewHolder {
    @Override
    protected int getLayoutId() {
        return R.layout.hgf;
    }

    public MomentSenderViewHolder(View itemView, ChatMessageViewModule module) {
        super(itemView, module);
    }

    @Override
    protected void bindContent(View view, IChatMessage imMessage) {
        TextView textContent = view.findViewById(R.id.h1c);
        textContent.setBackgroundResource(R.drawable.d2z);
        MomentData momentData = (MomentData) imMessage.getMessageData().asData();
        // A null payload leaves the view with just the sender background.
        if (momentData != null) {
            SpannableStringBuilder spannableStringBuilder = MomentTextUtils.getMomentSpannable(momentData);
            textContent.setMovementMethod(EndAwareLinkMovementMethod.getInstance());
            // A transparent highlight keeps the tapped link from being painted with a selection
            // color.
            textContent.setHighlightColor(0);
            textContent.setText(spannableStringBuilder);
            textContent.setOnLongClickListener(v -> {
                // The tag is the signal SchemaClickSpan checks. Any non-null tag makes its next
                // onClick clear the tag and skip routing.
                textContent.setTag("long click");// not trigger onClick when long click
                showOptions(imMessage);
                return true;
            });
        }
    }
}

/*
 * Common base for chat rows; it adds the three-argument bind and a 24-hour flag that subclasses
 * read when they format timestamps.
 */
package com.ss.android.chat.message.base;

import android.view.View;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

public abstract class ChatBaseViewHolder extends BaseViewHolder2 {
    /**
     * Stays false until setIs24Hour is called, and must be set before bind to affect the time
     * text.
     */
    protected boolean isTwentyFourHour;

    public void setIs24Hour(boolean is24Hour) {
        this.isTwentyFourHour = is24Hour;
    }

    public ChatBaseViewHolder(View itemView) {
        super(itemView);
        // Checked once per holder at construction; when the setting is off, no detach listener is
        // added.
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getChatViewHolderDisposable()) {
            // Release the holder's subscriptions once its view leaves the window.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    ChatBaseViewHolder.this.unbind();
                }
            });
        }
    }

    @Override
    public void bind(Object item, int position) {}

    public abstract void bind(IChatMessage message, ChatSessionDetail session, boolean showTime);
}

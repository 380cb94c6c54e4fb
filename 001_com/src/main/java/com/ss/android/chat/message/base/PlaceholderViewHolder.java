/*
 * Holder for a fixed placeholder row. getViewHolder inflates it through GenericInflaterProvider
 * without attaching it to the parent, and bind ignores its arguments, so every message bound here
 * shows the same view.
 */
package com.ss.android.chat.message.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.ugc.boom.R;

public class PlaceholderViewHolder extends ChatBaseViewHolder {

    public PlaceholderViewHolder(View view) {
        super(view);
    }

    public static PlaceholderViewHolder getViewHolder(ViewGroup parent) {
        LayoutInflater inflater = GenericInflaterProvider.inflaterFor(parent.getContext());
        View v = inflater.inflate(R.layout.hq9, parent, false);
        return new PlaceholderViewHolder(v);
    }

    @Override
    public void bind(IChatMessage message, ChatSessionDetail session, boolean showTime) {

    }
}

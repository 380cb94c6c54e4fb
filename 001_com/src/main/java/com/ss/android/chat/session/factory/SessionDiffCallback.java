/*
 * Tells DiffUtil how to compare list wrappers. Identity uses WrapItem.equals, and content uses
 * IChatSession.contentEqual when both wrap a session.
 */
package com.ss.android.chat.session.factory;

import android.support.v7.util.DiffUtil;

import com.ss.android.chat.session.data.IChatSession;
import com.ss.android.ugc.core.model.WrapItem;

public class SessionDiffCallback extends DiffUtil.ItemCallback<WrapItem> {

    @Override
    public boolean areItemsTheSame(WrapItem oldItem, WrapItem newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(WrapItem oldItem, WrapItem newItem) {
        if (oldItem.getObject() instanceof IChatSession &&
            newItem.getObject() instanceof IChatSession) {
            IChatSession oldSession = (IChatSession) oldItem.getObject();
            IChatSession newSession = (IChatSession) newItem.getObject();
            return oldSession.contentEqual(newSession);
        }
        // Any pair that is not two sessions counts as changed, so such rows are rebound on every
        // diff.
        return false;
    }
}

/*
 * Binds the follow fragment's RecyclerView into atUserList from the inflated view, and clears it
 * in unbind. Calling unbind twice throws, because target is already null.
 */
package com.ss.android.ugc.live.at;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AtFriendFollowFragment_ViewBinding implements Unbinder {
    public AtFriendFollowFragment_ViewBinding(AtFriendFollowFragment target, View source) {
        this.target = target;

        target.atUserList = Utils.findRequiredViewAsType(source, R.id.e57, "field 'atUserList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AtFriendFollowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // This is the only reference to clear, since this binding installs no click listeners.
        target.atUserList = null;
    }

    private AtFriendFollowFragment target;
}

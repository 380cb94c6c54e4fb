/*
 * Binds the flame fragment's single RecyclerView from the fragment's inflated view and clears it
 * again in unbind. A second unbind throws, because target is already null.
 */
package com.ss.android.ugc.live.at;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AtFriendFlameFragment_ViewBinding implements Unbinder {
    public AtFriendFlameFragment_ViewBinding(AtFriendFlameFragment target, View source) {
        this.target = target;

        target.atUserList = Utils.findRequiredViewAsType(source, R.id.e57, "field 'atUserList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AtFriendFlameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the field is cleared here, since no listeners were installed and there is nothing
        // else to detach.
        target.atUserList = null;
    }

    private AtFriendFlameFragment target;
}

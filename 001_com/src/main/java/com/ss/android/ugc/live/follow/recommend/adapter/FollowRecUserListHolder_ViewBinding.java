/*
 * ButterKnife binding for FollowRecUserListHolder. The constructor looks up the required
 * RecyclerView by id and assigns it to the holder, and unbind clears it again. unbind works once
 * only: a second call throws IllegalStateException because target is already null.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FollowRecUserListHolder_ViewBinding implements Unbinder {
    private FollowRecUserListHolder target;

    public FollowRecUserListHolder_ViewBinding(FollowRecUserListHolder target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.g5a, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FollowRecUserListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

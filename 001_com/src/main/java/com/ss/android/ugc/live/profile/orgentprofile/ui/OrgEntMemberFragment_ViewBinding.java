/*
 * Binds the fragment's RecyclerView by view id from the inflated layout and clears it on unbind.
 * The lookup throws, naming the field, if the view is missing. A second unbind throws because the
 * target is already null.
 */
package com.ss.android.ugc.live.profile.orgentprofile.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class OrgEntMemberFragment_ViewBinding implements Unbinder {
    private OrgEntMemberFragment target;

    public OrgEntMemberFragment_ViewBinding(OrgEntMemberFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.g6v, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrgEntMemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

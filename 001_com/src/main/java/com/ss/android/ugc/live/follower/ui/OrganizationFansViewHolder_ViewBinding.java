/*
 * ButterKnife binding for OrganizationFansViewHolder: the constructor looks up both TextViews by
 * id and stores them on the holder, and unbind clears them again.
 */
package com.ss.android.ugc.live.follower.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class OrganizationFansViewHolder_ViewBinding implements Unbinder {
    private OrganizationFansViewHolder holder;

    public OrganizationFansViewHolder_ViewBinding(OrganizationFansViewHolder target, View source) {
        this.holder = target;
        // findRequiredViewAsType fails when a view is missing or not a TextView, naming the quoted
        // field in its error.
        target.orgFansNum = Utils.findRequiredViewAsType(source, R.id.fxs, "field 'orgFansNum'", TextView.class);
        target.memberFansNum = Utils.findRequiredViewAsType(source, R.id.fpy, "field 'memberFansNum'", TextView.class);
    }

    @Override
    public void unbind() {
        OrganizationFansViewHolder holder = this.holder;
        // A second unbind throws, because the first one nulls the holder reference.
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.orgFansNum = null;
            holder.memberFansNum = null;
        }
    }
}

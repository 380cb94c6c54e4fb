/*
 * ButterKnife binding that looks up the holder's four views in the row, assigns them to its
 * fields, and clears them on unbind.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class SelectFriendViewHolder_ViewBinding implements Unbinder {
    private SelectFriendViewHolder target;

    public SelectFriendViewHolder_ViewBinding(SelectFriendViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing from the layout, and the message names the
        // field.
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.f54, "field 'avatarImg'", LiveHeadView.class);
        target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.h2i, "field 'desc'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.eg1, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SelectFriendViewHolder target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarImg = null;
        target.title = null;
        target.desc = null;
        target.checkBox = null;
    }
}

/*
 * Looks up the title and tips TextViews by id when the holder is created and clears them on
 * unbind. findRequiredViewAsType fails if a view is missing or has another type. Because unbind
 * nulls target first, a second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.community.commumembers.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CircleMemberListTipsViewHolder_ViewBinding implements Unbinder {
    private CircleMemberListTipsViewHolder target;

    public CircleMemberListTipsViewHolder_ViewBinding(CircleMemberListTipsViewHolder target, View source) {
        this.target = target;

        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.fpb, "field 'mTitleText'", TextView.class);
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.gnp, "field 'mTipsText'", TextView.class);
    }

    @Override
    public void unbind() {
        CircleMemberListTipsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mTipsText = null;
    }
}

/*
 * ButterKnife binding for the empty holder. It finds the tip TextView in the inflated row and
 * clears it again on unbind.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FollowSocialEmptyViewHolder_ViewBinding implements Unbinder {
    private FollowSocialEmptyViewHolder target;

    public FollowSocialEmptyViewHolder_ViewBinding(FollowSocialEmptyViewHolder target, View source) {
        this.target = target;

        // This throws if the layout has no view with this id or the view is not a TextView.
        target.userTip = Utils.findRequiredViewAsType(source, R.id.g64, "field 'userTip'", TextView.class);
    }

    @Override
    public void unbind() {
        FollowSocialEmptyViewHolder target = this.target;
        // A second unbind is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userTip = null;
    }
}

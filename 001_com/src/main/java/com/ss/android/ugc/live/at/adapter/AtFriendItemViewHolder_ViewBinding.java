/*
 * ButterKnife binding for AtFriendItemViewHolder. The constructor assigns the four views by id and
 * the avatar size in pixels, and unbind clears the views once.
 */
package com.ss.android.ugc.live.at.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.VHeadView;

public class AtFriendItemViewHolder_ViewBinding implements Unbinder {
    private AtFriendItemViewHolder target;

    public AtFriendItemViewHolder_ViewBinding(AtFriendItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong type, so the row
        // layout must contain all four views.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.e50, "field 'avatar'", VHeadView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.e51, "field 'nickname'", TextView.class);
        target.circleJoin = Utils.findRequiredViewAsType(source, R.id.ezp, "field 'circleJoin'", TextView.class);
        target.circleAtAllTips = Utils.findRequiredViewAsType(source, R.id.ezo, "field 'circleAtAllTips'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.size = res.getDimensionPixelSize(R.dimen.bgd);
    }

    @Override
    public void unbind() {
        AtFriendItemViewHolder target = this.target;
        // A second unbind throws, since target is nulled on the first; size is a primitive and is
        // left as is.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.nickname = null;
        target.circleJoin = null;
        target.circleAtAllTips = null;
    }
}

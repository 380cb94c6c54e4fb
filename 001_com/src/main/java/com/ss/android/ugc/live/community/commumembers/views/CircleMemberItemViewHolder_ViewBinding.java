/*
 * Connects CircleMemberItemViewHolder's fields to the views of an inflated row and releases them
 * later. The constructor looks up the four fields by id; findRequiredViewAsType fails when a view
 * is missing or of another type. It also attaches a click listener on exq that calls
 * onClickFollow. unbind clears the fields and detaches that listener.
 */
package com.ss.android.ugc.live.community.commumembers.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.widget.FollowButton;

public class CircleMemberItemViewHolder_ViewBinding implements Unbinder {
    private CircleMemberItemViewHolder target;

    /**
     * Kept only so that unbind can remove the listener from the same view it was set on.
     */
    private View followClickView;

    public CircleMemberItemViewHolder_ViewBinding(final CircleMemberItemViewHolder target, View source) {
        this.target = target;

        View view;
        target.headerImg = Utils.findRequiredViewAsType(source, R.id.f54, "field 'headerImg'", LiveHeadView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.h34, "field 'nameTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.h2i, "field 'descTv'", TextView.class);
        target.followButton = Utils.findRequiredViewAsType(source, R.id.exo, "field 'followButton'", FollowButton.class);
        view = Utils.findRequiredView(source, R.id.exq, "method 'onClickFollow'");
        followClickView = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one, so
        // fast repeated taps call onClickFollow only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFollow();
            }
        });
    }

    @Override
    public void unbind() {
        CircleMemberItemViewHolder target = this.target;
        // unbind works only once: target is nulled before the fields are cleared, so a second call
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerImg = null;
        target.nameTv = null;
        target.descTv = null;
        target.followButton = null;

        followClickView.setOnClickListener(null);
        followClickView = null;
    }
}

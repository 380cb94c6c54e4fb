/*
 * Connects BaseGossipViewHolder's avatar view and time view to the inflated row, and sends avatar
 * taps to onAvatarClick through a debouncing listener. Subclass bindings call this constructor
 * first and call this unbind last.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class BaseGossipViewHolder_ViewBinding implements Unbinder {
    private BaseGossipViewHolder target;
    private View headClickView;

    public BaseGossipViewHolder_ViewBinding(final BaseGossipViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the row; the description string
        // becomes part of that error message.
        View view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onAvatarClick'");
        target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
        this.headClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAvatarClick();
            }
        });
        target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // May run once. A second call finds target already null and throws. The listener is
        // removed so the detached view no longer calls into the holder.
        BaseGossipViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.headView = null;
        target.contentViewTime = null;
        this.headClickView.setOnClickListener(null);
        this.headClickView = null;
    }
}

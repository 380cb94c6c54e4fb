/*
 * Looks up the holder's required grant view, attaches a debouncing click listener that calls the
 * holder's onGrant, and removes that link again in unbind.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class EmptyMyFollowingViewHolder_ViewBinding implements Unbinder {
    private EmptyMyFollowingViewHolder holder;
    private View grantView;


    @Override
    public void unbind() {
        // The first unbind clears holder, so a second call throws.
        if (this.holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        // The anonymous listener captures target, so removing it drops the view's reference to the
        // holder.
        this.grantView.setOnClickListener(null);
        this.grantView = null;
    }

    public EmptyMyFollowingViewHolder_ViewBinding(final EmptyMyFollowingViewHolder target,
                                                  View source) {
        this.holder = target;
        View grantViewRes = Utils.findRequiredView(source, R.id.arb, "method 'onGrant'");
        this.grantView = grantViewRes;
        grantViewRes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGrant();
            }
        });
    }
}

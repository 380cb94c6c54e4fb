/*
 * ButterKnife binding for the comment dialog. After the base binding fills the shared fields, it
 * attaches debounced click listeners to the cancel and open views, which forward to the dialog's
 * deal; unbind detaches them and then clears the base binding.
 */
package com.ss.android.ugc.live.push.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CommentPushOpenTipsDialog_ViewBinding extends PushOpenTipsDialog_ViewBinding {
    private CommentPushOpenTipsDialog target;
    private View cancelView;
    private View openView;

    public CommentPushOpenTipsDialog_ViewBinding(final CommentPushOpenTipsDialog target, View source) {
        // The base constructor already sets listeners on these same two views; the ones set below
        // replace them and also call deal on the same dialog.
        super(target, source);
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.gxt, "method 'deal'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deal(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gxu, "method 'deal'");
        this.openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deal(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is nulled by the first.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.openView.setOnClickListener(null);
            this.openView = null;
            // The base unbind then clears mPushOpenTips, mPushOpen and its own listener
            // references.
            super.unbind();
        }
    }
}

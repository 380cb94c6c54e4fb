/*
 * ButterKnife binding for the base push dialog. It looks up the tips text view and the open
 * button, stores both in the dialog, and puts debounced listeners on the open and cancel views
 * that forward to deal. unbind clears the fields and listeners once and throws if called again.
 */
package com.ss.android.ugc.live.push.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class PushOpenTipsDialog_ViewBinding implements Unbinder {
    private PushOpenTipsDialog target;
    private View cancelView;
    private View openView;

    public PushOpenTipsDialog_ViewBinding(final PushOpenTipsDialog target, View source) {
        this.target = target;
        // This throws if gxw is missing from the layout or is not a TextView.
        target.mPushOpenTips = Utils.findRequiredViewAsType(source, R.id.gxw, "field 'mPushOpenTips'", TextView.class);
        // One lookup serves both the mPushOpen field and the click binding; castView then checks
        // that the view is a TextView.
        View view = Utils.findRequiredView(source, R.id.gxu, "field 'mPushOpen' and method 'deal'");
        target.mPushOpen = Utils.castView(view, R.id.gxu, "field 'mPushOpen'", TextView.class);
        this.openView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // reaches deal once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deal(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gxt, "method 'deal'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deal(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the dialog's fields be cleared after this.target is nulled.
        PushOpenTipsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mPushOpenTips = null;
            target.mPushOpen = null;
            // Removing the listeners drops their captured reference to the dialog.
            this.openView.setOnClickListener(null);
            this.openView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
        }
    }
}

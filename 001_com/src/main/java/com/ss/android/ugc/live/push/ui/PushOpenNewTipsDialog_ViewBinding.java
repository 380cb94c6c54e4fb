/*
 * ButterKnife binding for the dialog with user rows. The constructor first lets the base binding
 * fill mPushOpenTips and mPushOpen. It then looks up the three avatar and nickname views, the
 * three row containers and pushTips, and fails if any is absent or of the wrong type. Finally it
 * puts debounced listeners on the cancel and open views that route to deal. unbind clears these
 * fields and listeners and then calls the base unbind.
 */
package com.ss.android.ugc.live.push.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class PushOpenNewTipsDialog_ViewBinding extends PushOpenTipsDialog_ViewBinding {
    private PushOpenNewTipsDialog target;
    private View cancelView;
    private View openView;

    public PushOpenNewTipsDialog_ViewBinding(final PushOpenNewTipsDialog target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so the inflated layout must contain every view looked up here.
        target.mView1 = Utils.findRequiredViewAsType(source, R.id.h5z, "field 'mView1'", HSImageView.class);
        target.mView1Text = Utils.findRequiredViewAsType(source, R.id.h02, "field 'mView1Text'", TextView.class);
        target.mView2 = Utils.findRequiredViewAsType(source, R.id.h60, "field 'mView2'", HSImageView.class);
        target.mView2Text = Utils.findRequiredViewAsType(source, R.id.h03, "field 'mView2Text'", TextView.class);
        target.mView3 = Utils.findRequiredViewAsType(source, R.id.h61, "field 'mView3'", HSImageView.class);
        target.mView3Text = Utils.findRequiredViewAsType(source, R.id.h04, "field 'mView3Text'", TextView.class);
        // These are the row containers that showTips switches between VISIBLE and GONE.
        target.mL1 = Utils.findRequiredViewAsType(source, R.id.fks, "field 'mL1'", LinearLayout.class);
        target.mL2 = Utils.findRequiredViewAsType(source, R.id.fkt, "field 'mL2'", LinearLayout.class);
        target.mL3 = Utils.findRequiredViewAsType(source, R.id.fku, "field 'mL3'", LinearLayout.class);
        // pushTips receives the setting-driven statement text outside i18n builds.
        target.pushTips = Utils.findRequiredViewAsType(source, R.id.g3c, "field 'pushTips'", TextView.class);
        // The base binding already wired this view and the open view; these listeners replace the
        // base ones and still call deal, which dispatches to this class's override.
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
        // A local copy lets the dialog's fields be cleared after this.target is nulled.
        PushOpenNewTipsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling the fields stops the dialog from holding on to views of the destroyed
            // layout.
            target.mView1 = null;
            target.mView1Text = null;
            target.mView2 = null;
            target.mView2Text = null;
            target.mView3 = null;
            target.mView3Text = null;
            target.mL1 = null;
            target.mL2 = null;
            target.mL3 = null;
            target.pushTips = null;
            // Clearing the listeners drops the anonymous classes' captured reference to the
            // dialog.
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.openView.setOnClickListener(null);
            this.openView = null;
            // The base unbind runs last and clears its own fields and listeners.
            super.unbind();
        }
    }
}

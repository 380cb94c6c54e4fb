/*
 * Routes clicks on VigoLbsFragment's close and allow buttons, which must both exist in the
 * inflated view, through debouncing listeners to its close and allow methods, and undoes this in
 * unbind.
 */
package com.ss.android.ugc.live.feed.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class VigoLbsFragment_ViewBinding implements Unbinder {
    private VigoLbsFragment target;
    private View allowButton;
    private View closeButton;

    @Override
    public void unbind() {
        if (this.target == null) {
            // A second unbind throws here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each listener is removed before its field is set to null, so the views stop calling back
        // into the fragment.
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
        this.allowButton.setOnClickListener(null);
        this.allowButton = null;
    }

    public VigoLbsFragment_ViewBinding(final VigoLbsFragment target, View source) {
        this.target = target;
        View closeButton = Utils.findRequiredView(source, R.id.fgk, "method 'close'");
        this.closeButton = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // The local variable is reused for the allow button after the close button has been saved
        // in its own field.
        closeButton = Utils.findRequiredView(source, R.id.fgj, "method 'allow'");
        this.allowButton = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allow();
            }
        });
    }
}

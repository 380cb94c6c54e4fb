/*
 * Binds the title block's back view and title layout from the inflated layout, and routes
 * debounced clicks on the back view to onCloseClick. unbind clears both fields and the listener,
 * and throws if it is called twice.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MinorDetailTitleBlock_ViewBinding implements Unbinder {
    private MinorDetailTitleBlock target;

    /**
     * The same view as backView, kept here so unbind can remove its click listener after the
     * block's field is set to null.
     */
    private View closeView;

    public MinorDetailTitleBlock_ViewBinding(final MinorDetailTitleBlock target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.egu, "field 'backView' and method 'onCloseClick'");
        target.backView = view;
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.go7, "field 'titleLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MinorDetailTitleBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backView = null;
        target.titleLayout = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}

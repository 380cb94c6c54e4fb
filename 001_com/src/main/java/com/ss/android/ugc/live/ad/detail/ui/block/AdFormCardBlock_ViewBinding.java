/*
 * Binds the form card's close view so that a debounced click calls onCloseClick, and keeps the
 * view so unbind can remove the listener; a second unbind throws.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AdFormCardBlock_ViewBinding implements Unbinder {
    private AdFormCardBlock target;
    private View closeView;

    public AdFormCardBlock_ViewBinding(final AdFormCardBlock target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the layout lacks the close view, so the binding can't be
        // created without it.
        view = Utils.findRequiredView(source, R.id.h4h, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        AdFormCardBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}

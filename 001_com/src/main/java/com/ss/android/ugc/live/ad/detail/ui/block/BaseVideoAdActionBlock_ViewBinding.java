/*
 * Binds BaseVideoAdActionBlock's container, icon and button views by id, and wires the container's
 * taps through a debouncing listener to onActionClick. unbind nulls the fields, detaches that
 * listener and throws if called twice.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BaseVideoAdActionBlock_ViewBinding implements Unbinder {
    private BaseVideoAdActionBlock target;

    private View actionClickView;

    public BaseVideoAdActionBlock_ViewBinding(final BaseVideoAdActionBlock target, View source) {
        this.target = target;

        View view;
        // The container is both a field and the click target, and castView requires it to be a
        // ViewGroup.
        view = Utils.findRequiredView(source, R.id.h4d, "field 'containerView' and method 'onActionClick'");
        target.containerView = Utils.castView(view, R.id.h4d, "field 'containerView'", ViewGroup.class);
        actionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionClick(v);
            }
        });
        target.actionIconView = Utils.findRequiredViewAsType(source, R.id.h4c, "field 'actionIconView'", ImageView.class);
        target.actionButtonView = Utils.findRequiredViewAsType(source, R.id.h4e, "field 'actionButtonView'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseVideoAdActionBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerView = null;
        target.actionIconView = null;
        target.actionButtonView = null;

        // Clearing the listener stops the container from keeping a reference to the block.
        actionClickView.setOnClickListener(null);
        actionClickView = null;
    }
}

/*
 * Binds BindMobileGuideDialog's views. The constructor finds the tip text view and two click
 * targets by id and routes their clicks to goBind and close through debouncing listeners. unbind
 * detaches those listeners and clears every reference.
 */
package com.ss.android.ugc.live.account.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BindMobileGuideDialog_ViewBinding implements Unbinder {

    private BindMobileGuideDialog target;
    private View goBindView;
    private View closeView;

    @Override
    public void unbind() {

        BindMobileGuideDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind hits the check above and throws.
        this.target = null;
        target.mBindText = null;
        goBindView.setOnClickListener(null);
        goBindView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }

    public BindMobileGuideDialog_ViewBinding(final BindMobileGuideDialog target,
            View view) {
        this.target = target;
        target.mBindText = Utils.findRequiredViewAsType(view, R.id.e92, "field 'mBindText'",
                TextView.class);
        View goBindButton = Utils.findRequiredView(view, R.id.f25, "method 'goBind'");
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
        // double tap cannot start binding twice.
        goBindButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBind();
            }
        });
        goBindView = goBindButton;
        View closeButton = Utils.findRequiredView(view, R.id.e91, "method 'close'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        closeView = closeButton;
    }
}

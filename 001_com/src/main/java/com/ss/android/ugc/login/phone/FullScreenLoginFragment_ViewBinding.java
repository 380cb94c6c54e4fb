/*
 * Binds FullScreenLoginFragment's views by id into its fields and routes clicks on the close view
 * to onCloseClicked; unbind reverses every binding.
 */
package com.ss.android.ugc.login.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FullScreenLoginFragment_ViewBinding implements Unbinder {
    private FullScreenLoginFragment target;
    private View closeView;

    /**
     * Every lookup is required, so a missing or mistyped view throws at bind time; the debouncing
     * listener drops repeated clicks arriving in quick succession.
     */
    @UiThread
    public FullScreenLoginFragment_ViewBinding(final FullScreenLoginFragment target, View source) {
        this.target = target;

        View view;
        target.rootLayout = Utils.findRequiredView(source, R.id.g_t, "field 'rootLayout'");
        view = Utils.findRequiredView(source, R.id.egu, "field 'close' and method 'onCloseClicked'");
        target.close = Utils.castView(view, R.id.egu, "field 'close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
        target.container = Utils.findRequiredViewAsType(source, R.id.ejl, "field 'container'", FrameLayout.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.fq9, "field 'menuLayout'", FrameLayout.class);
        target.titleBarContainer = Utils.findRequiredViewAsType(source, R.id.bdi, "field 'titleBarContainer'", ViewGroup.class);
    }

    /**
     * Can run only once, since a second call throws IllegalStateException; it nulls the bound
     * fields and removes the close listener so neither side keeps the other's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        FullScreenLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.close = null;
        target.container = null;
        target.menuLayout = null;
        target.titleBarContainer = null;

        closeView.setOnClickListener(null);
        closeView = null;

    }
}

/*
 * Connects GpsFloatingFragment to its inflated view. The constructor looks up the content text
 * view and three buttons, each of which must exist, and routes their clicks through debouncing
 * listeners to gpsFloatingClose, gpsFloatingAllow and gpsFloatingReject. unbind reverses this
 * once, removing the listeners and dropping the fragment and view references.
 */
package com.ss.android.ugc.live.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class GpsFloatingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to tell whether the bindings
     * were already cleared.
     */
    private GpsFloatingFragment target;
    private View rejectButton;
    private View closeButton;
    private View allowButton;

    @Override
    public void unbind() {
        GpsFloatingFragment gpsFloatingFragment = this.target;
        if (gpsFloatingFragment == null) {
            // A second unbind call fails here, before it can reach the button fields that the
            // first call set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        gpsFloatingFragment.floatingContent = null;
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
        this.allowButton.setOnClickListener(null);
        this.allowButton = null;
        this.rejectButton.setOnClickListener(null);
        this.rejectButton = null;
    }

    public GpsFloatingFragment_ViewBinding(final GpsFloatingFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type.
        target.floatingContent = Utils.findRequiredViewAsType(source, R.id.aou, "field 'floatingContent'", TextView.class);
        View closeButton = Utils.findRequiredView(source, R.id.ar3, "method 'gpsFloatingClose'");
        this.closeButton = closeButton;
        // The debouncing listener drops clicks that arrive too close together, so a quick double
        // tap does not log and dismiss twice.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gpsFloatingClose();
            }
        });
        // The local variable is reused for each button, but each view is first saved in its own
        // field, so unbind can clear all three.
        closeButton = Utils.findRequiredView(source, R.id.ar2, "method 'gpsFloatingAllow'");
        this.allowButton = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gpsFloatingAllow();
            }
        });
        closeButton = Utils.findRequiredView(source, R.id.ar4, "method 'gpsFloatingReject'");
        this.rejectButton = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gpsFloatingReject();
            }
        });
    }
}

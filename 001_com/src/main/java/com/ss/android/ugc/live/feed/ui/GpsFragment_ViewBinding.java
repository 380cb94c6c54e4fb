/*
 * Connects GpsFragment to its inflated view. The constructor assigns the title and content text
 * views and routes the allow and reject buttons through debouncing listeners to gpsAllow and
 * gpsReject. unbind clears the fragment's text fields, removes both listeners and drops every
 * reference, and it can be called only once.
 */
package com.ss.android.ugc.live.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class GpsFragment_ViewBinding implements Unbinder {
    private GpsFragment target;
    private View rejectButton;
    private View allowButton;

    @Override
    public void unbind() {
        GpsFragment gpsFragment = this.target;
        if (gpsFragment == null) {
            // Thrown on a second unbind, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        gpsFragment.gpsRequestTitle = null;
        gpsFragment.gpsRequestContent = null;
        this.allowButton.setOnClickListener(null);
        this.allowButton = null;
        this.rejectButton.setOnClickListener(null);
        this.rejectButton = null;
    }

    public GpsFragment_ViewBinding(final GpsFragment target, View source) {
        this.target = target;
        target.gpsRequestTitle = Utils.findRequiredViewAsType(source, R.id.ar9, "field 'gpsRequestTitle'", TextView.class);
        target.gpsRequestContent = Utils.findRequiredViewAsType(source, R.id.ar7, "field 'gpsRequestContent'", TextView.class);
        // These required lookups fail with the quoted description if an id is missing, so a layout
        // without these views fails when it is bound.
        View allowButton = Utils.findRequiredView(source, R.id.ar1, "method 'gpsAllow'");
        this.allowButton = allowButton;
        allowButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gpsAllow();
            }
        });
        // The local variable is reused for the reject button after the allow button has been saved
        // in its own field.
        allowButton = Utils.findRequiredView(source, R.id.ar6, "method 'gpsReject'");
        this.rejectButton = allowButton;
        allowButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gpsReject();
            }
        });
    }
}

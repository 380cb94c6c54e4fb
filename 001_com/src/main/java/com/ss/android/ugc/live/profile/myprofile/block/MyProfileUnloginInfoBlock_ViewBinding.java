/*
 * Wires three views, found by id in source, to gotoLogin. Each view gets its own debouncing
 * listener that passes the tapped view along, so gotoLogin can tell the views apart by id. The
 * views are kept in fields only so unbind can detach their listeners.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MyProfileUnloginInfoBlock_ViewBinding implements Unbinder {
    private MyProfileUnloginInfoBlock target;

    private View fansView;
    private View followView;
    private View fireView;

    public MyProfileUnloginInfoBlock_ViewBinding(final MyProfileUnloginInfoBlock target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is absent, so the layout must contain all three views
        // before the block binds.
        view = Utils.findRequiredView(source, R.id.eu1, "method 'gotoLogin'");
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoLogin(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exn, "method 'gotoLogin'");
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoLogin(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.evz, "method 'gotoLogin'");
        fireView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoLogin(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The block has no bound fields here, so only the three listeners are removed. Calling
        // unbind twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fansView.setOnClickListener(null);
        fansView = null;
        followView.setOnClickListener(null);
        followView = null;
        fireView.setOnClickListener(null);
        fireView = null;
    }
}

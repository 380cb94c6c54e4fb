/*
 * ButterKnife binding for MomentFromBlock. The constructor looks up the three required views and
 * the clickable view by id and wires the click to onClick. unbind undoes all of it, so the block
 * no longer holds any views.
 */
package com.ss.android.ugc.live.moment.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class MomentFromBlock_ViewBinding implements Unbinder {
    private MomentFromBlock target;

    private View clickView;

    public MomentFromBlock_ViewBinding(final MomentFromBlock target, View source) {
        this.target = target;

        View view;
        target.momentTitle = Utils.findRequiredViewAsType(source, R.id.frx, "field 'momentTitle'", TextView.class);
        target.momentAvatar = Utils.findRequiredViewAsType(source, R.id.frv, "field 'momentAvatar'", HSImageView.class);
        target.momentMember = Utils.findRequiredViewAsType(source, R.id.frw, "field 'momentMember'", TextView.class);
        view = Utils.findRequiredView(source, R.id.g_r, "method 'onClick'");
        clickView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of
        // taps does not call onClick repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MomentFromBlock target = this.target;
        // A second unbind fails fast instead of setting already-cleared fields to null again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.momentTitle = null;
        target.momentAvatar = null;
        target.momentMember = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}

/*
 * ButterKnife binding for VerifyBlock that fills textView from R.id.gmg and sends debounced clicks
 * on R.id.gm_ to onClickDesc; unbind reverses this.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class VerifyBlock_ViewBinding implements Unbinder {
    private VerifyBlock target;
    private View clickView;

    public VerifyBlock_ViewBinding(final VerifyBlock target, View source) {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
        // clickView is held only so unbind can detach the listener; a missing id makes
        // findRequiredView throw at bind time.
        this.clickView = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
        this.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickDesc();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyBlock target = this.target;
        // Calling unbind again finds target cleared and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.textView = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
        }
    }
}

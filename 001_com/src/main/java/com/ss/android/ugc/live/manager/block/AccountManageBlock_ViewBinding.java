/*
 * View binder for AccountManageBlock. It assigns the dot text view and the hint view and sends
 * clicks on the row container to onClickDesc. unbind reverses this, and calling it a second time
 * throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.RedDotTextView;

public class AccountManageBlock_ViewBinding implements Unbinder {
    private AccountManageBlock target;
    private View descView;

    public AccountManageBlock_ViewBinding(final AccountManageBlock target, View source) {
        this.target = target;
        // The required lookup throws, with the field description in the message, if the layout
        // lacks the id or the view has another type.
        target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", RedDotTextView.class);
        target.mobileProtectHint = Utils.findRequiredViewAsType(source, R.id.gmk, "field 'mobileProtectHint'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
        this.descView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start the account screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDesc();
            }
        });
    }

    @Override
    public void unbind() {
        AccountManageBlock target = this.target;
        if (target != null) {
            this.target = null;
            target.textView = null;
            target.mobileProtectHint = null;
            this.descView.setOnClickListener(null);
            this.descView = null;
            return;
        }
        // Reached when target is already null, that is, when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Binds MinorControlInterruptActivity's password input and message text from a source view and
 * routes debounced container clicks to onClickContainer. unbind clears both fields and the
 * container's listener, and throws if called twice.
 */
package com.ss.android.ugc.live.minor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MinorControlInterruptActivity_ViewBinding implements Unbinder {
    private MinorControlInterruptActivity target;
    private View containerView;

    @Override
    public void unbind() {
        MinorControlInterruptActivity minorControlInterruptActivity = this.target;
        if (minorControlInterruptActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        minorControlInterruptActivity.passwordInputView = null;
        minorControlInterruptActivity.content = null;
        this.containerView.setOnClickListener(null);
        this.containerView = null;
    }

    public MinorControlInterruptActivity_ViewBinding(MinorControlInterruptActivity target) {
        // Looks up views under the decor view, so the activity's content must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public MinorControlInterruptActivity_ViewBinding(final MinorControlInterruptActivity target, View source) {
        this.target = target;
        target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.fyu, "field 'passwordInputView'", PasswordInputView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.ejw, "field 'content'", TextView.class);
        // The container has no field on the activity; it is kept here only so unbind can detach
        // its listener.
        View view = Utils.findRequiredView(source, R.id.ejl, "method 'onClickContainer'");
        this.containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContainer();
            }
        });
    }
}

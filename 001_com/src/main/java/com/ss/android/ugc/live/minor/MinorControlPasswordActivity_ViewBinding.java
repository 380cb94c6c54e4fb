/*
 * Wires MinorControlPasswordActivity's ButterKnife fields and click handlers to views found under
 * a source view, and unbind undoes that wiring. The one-argument constructor searches the window's
 * decor view, so it has to run after the layout is set. Each required lookup throws if its ID is
 * missing or has the wrong view type.
 */
package com.ss.android.ugc.live.minor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class MinorControlPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so a null value marks the binding as already released.
     */
    private MinorControlPasswordActivity target;
    private View backView;
    private View containerView;

    public MinorControlPasswordActivity_ViewBinding(MinorControlPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MinorControlPasswordActivity_ViewBinding(final MinorControlPasswordActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.noticeContent = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fvt, "field 'noticeContent'", TextView.class);
        target.passwordInputView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fyu, "field 'passwordInputView'", PasswordInputView.class);
        View view;
        view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onClickBack'");
        backView = view;
        // A debounced listener forwards taps on the back control to onClickBack, which finishes
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // Tapping the container calls onClickContainer, which brings the keyboard back after it
        // has been dismissed.
        view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.ejl, "method 'onClickContainer'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContainer();
            }
        });
    }

    @Override
    public void unbind() {
        MinorControlPasswordActivity target = this.target;
        // Calling unbind a second time throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.noticeContent = null;
        target.passwordInputView = null;

        // Listeners are removed before the view references are dropped, so the views stop holding
        // the activity through the anonymous listeners.
        backView.setOnClickListener(null);
        backView = null;
        containerView.setOnClickListener(null);
        containerView = null;
    }
}

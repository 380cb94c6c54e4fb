/*
 * Attaches a FullScreenEmailLoginFragment to its layout through ButterKnife. Six required views
 * are looked up in the source view and written into the fragment's fields. Two of them, the
 * next-step button and the forgot-password text, get debounced click listeners that call
 * onNextStepClicked and onClickForgotPassword. unbind undoes all of it, once.
 */
package com.ss.android.ugc.login.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FullScreenEmailLoginFragment_ViewBinding implements Unbinder {
    private FullScreenEmailLoginFragment target;
    private View nextStepView;
    private View forgotPasswordView;

    public FullScreenEmailLoginFragment_ViewBinding(final FullScreenEmailLoginFragment target, View source) {
        this.target = target;
        target.edit = Utils.findRequiredViewAsType(source, R.id.er4, "field 'edit'", EditText.class);
        // findRequiredView throws when the id is absent, using the quoted text in the message;
        // castView then checks the type.
        View view = Utils.findRequiredView(source, R.id.fvb, "field 'nextStep' and method 'onNextStepClicked'");
        target.nextStep = Utils.castView(view, R.id.fvb, "field 'nextStep'", Button.class);
        // The untyped view is kept so unbind can remove the listener without going through the
        // fragment field.
        this.nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onNextStepClicked();
            }
        });
        target.clearText = Utils.findRequiredViewAsType(source, R.id.egm, "field 'clearText'", ImageView.class);
        target.emailAddress = Utils.findRequiredViewAsType(source, R.id.guf, "field 'emailAddress'", TextView.class);
        target.loginName = Utils.findRequiredViewAsType(source, R.id.fo9, "field 'loginName'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.eyr, "field 'forgotPassword' and method 'onClickForgotPassword'");
        target.forgotPassword = Utils.castView(view2, R.id.eyr, "field 'forgotPassword'", TextView.class);
        this.forgotPasswordView = view2;
        // Debouncing ignores clicks that arrive right after a handled one, so a quick double tap
        // reaches the fragment once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickForgotPassword();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FullScreenEmailLoginFragment target = this.target;
        if (target == null) {
            // A second call throws because the first sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.edit = null;
        target.nextStep = null;
        target.clearText = null;
        target.emailAddress = null;
        target.loginName = null;
        target.forgotPassword = null;
        // Listeners are removed as well as fields, so the views no longer hold references back to
        // the fragment.
        this.nextStepView.setOnClickListener(null);
        this.nextStepView = null;
        this.forgotPasswordView.setOnClickListener(null);
        this.forgotPasswordView = null;
    }
}

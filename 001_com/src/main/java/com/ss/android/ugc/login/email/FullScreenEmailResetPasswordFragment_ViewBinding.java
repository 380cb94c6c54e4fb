/*
 * Extends the base captcha binding for FullScreenEmailResetPasswordFragment. After the parent
 * constructor binds its views, this adds the password field and debounced click listeners on the
 * get-captcha and next-step views, which call onGetCaptchaClicked and onNextStepClicked.
 */
package com.ss.android.ugc.login.email;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FullScreenEmailResetPasswordFragment_ViewBinding extends FullScreenEmailBaseCaptchaFragment_ViewBinding {
    private FullScreenEmailResetPasswordFragment target;
    private View getCaptchaView;
    private View nextStepView;

    public FullScreenEmailResetPasswordFragment_ViewBinding(final FullScreenEmailResetPasswordFragment target, View source) {
        // The base binding runs first, so its views are in place before these are added.
        super(target, source);
        this.target = target;
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.fyu, "field 'passwordEdit'", EditText.class);
        // Only a listener is bound to this view, not a field, so just the view reference is kept
        // for unbind.
        View view = Utils.findRequiredView(source, R.id.f0d, "method 'onGetCaptchaClicked'");
        this.getCaptchaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onGetCaptchaClicked();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.fvb, "method 'onNextStepClicked'");
        this.nextStepView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onNextStepClicked();
            }
        });
    }

    @Override // com.ss.android.ugc.login.email.FullScreenEmailBaseCaptchaFragment_ViewBinding, butterknife.Unbinder
    public void unbind() {
        FullScreenEmailResetPasswordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.passwordEdit = null;
        this.getCaptchaView.setOnClickListener(null);
        this.getCaptchaView = null;
        this.nextStepView.setOnClickListener(null);
        this.nextStepView = null;
        // This class clears its own bindings first, then the base binding clears its part; a
        // second call throws before reaching super.
        super.unbind();
    }
}

/*
 * ButterKnife binding for the email captcha screen, layered on the base binding. super binds the
 * base fields first; this constructor then binds the subclass's own same-named fields to the same
 * view ids and attaches debounced click listeners that call onGetCaptchaClicked and
 * onNextStepClicked. unbind clears the subclass fields, removes both listeners and then hands over
 * to the base unbind.
 */
package com.ss.android.ugc.login.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FullScreenEmailCaptchaFragment_ViewBinding extends FullScreenEmailBaseCaptchaFragment_ViewBinding {
    private FullScreenEmailCaptchaFragment target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View getCaptchaView;

    private View nextStepView;

    public FullScreenEmailCaptchaFragment_ViewBinding(final FullScreenEmailCaptchaFragment target, View source) {
        super(target, source);

        this.target = target;

        target.captchaEdit = Utils.findRequiredViewAsType(source, R.id.edd, "field 'captchaEdit'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.f0d, "field 'getCaptcha' and method 'onGetCaptchaClicked'");
        target.getCaptcha = Utils.castView(view, R.id.f0d, "field 'getCaptcha'", TextView.class);
        getCaptchaView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
        // fire two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGetCaptchaClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fvb, "field 'nextStep' and method 'onNextStepClicked'");
        target.nextStep = Utils.castView(view, R.id.fvb, "field 'nextStep'", Button.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextStepClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FullScreenEmailCaptchaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.captchaEdit = null;
        target.getCaptcha = null;
        target.nextStep = null;

        getCaptchaView.setOnClickListener(null);
        getCaptchaView = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;

        // The base unbind runs last and clears the base-class fields; it throws if those bindings
        // were already cleared.
        super.unbind();
    }
}

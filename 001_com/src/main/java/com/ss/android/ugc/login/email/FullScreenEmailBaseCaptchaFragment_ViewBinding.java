/*
 * ButterKnife binding for the base captcha fragment. The constructor finds the four views by id in
 * the inflated layout and assigns them to the fragment's fields, and findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind clears those fields so the fragment no longer
 * holds the views.
 */
package com.ss.android.ugc.login.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FullScreenEmailBaseCaptchaFragment_ViewBinding implements Unbinder {
    private FullScreenEmailBaseCaptchaFragment target;

    public FullScreenEmailBaseCaptchaFragment_ViewBinding(FullScreenEmailBaseCaptchaFragment target, View source) {
        this.target = target;

        target.loginName = Utils.findRequiredViewAsType(source, R.id.fo9, "field 'loginName'", TextView.class);
        target.captchaEdit = Utils.findRequiredViewAsType(source, R.id.edd, "field 'captchaEdit'", EditText.class);
        target.getCaptcha = Utils.findRequiredViewAsType(source, R.id.f0d, "field 'getCaptcha'", TextView.class);
        target.nextStep = Utils.findRequiredViewAsType(source, R.id.fvb, "field 'nextStep'", Button.class);
    }

    @Override
    public void unbind() {
        FullScreenEmailBaseCaptchaFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginName = null;
        target.captchaEdit = null;
        target.getCaptcha = null;
        target.nextStep = null;
    }
}

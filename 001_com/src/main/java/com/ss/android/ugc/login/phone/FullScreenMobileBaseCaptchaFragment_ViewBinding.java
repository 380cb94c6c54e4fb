/*
 * Connects the fragment's fields to views in the inflated layout and wires three click handlers,
 * in the ButterKnife binding pattern. The constructor looks up each required view by id and stores
 * it in the matching fragment field. The captcha button, the next-step button and the voice layout
 * get DebouncingOnClickListener wrappers that call `onGetCaptchaClicked`, `onNextStepClicked` and
 * `onSendVoiceCaptchaClick`. `unbind` nulls every field and listener, and a second call throws.
 */
package com.ss.android.ugc.login.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FullScreenMobileBaseCaptchaFragment_ViewBinding implements Unbinder {
  private FullScreenMobileBaseCaptchaFragment target;

  /**
   * Kept apart from the fragment field so `unbind` can detach its listener.
   */
  private View getCaptchaView;

  private View nextStepView;

  private View voiceCaptchaLayoutView;

  public FullScreenMobileBaseCaptchaFragment_ViewBinding(FullScreenMobileBaseCaptchaFragment target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent or the view has another type. The
    // description string names the field in that error.
    target.verifyAccount = Utils.findRequiredViewAsType(source, R.id.foc, "field 'verifyAccount'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.fzq, "field 'phoneNum'", TextView.class);
    target.captchaClearText = Utils.findRequiredViewAsType(source, R.id.edb, "field 'captchaClearText'", ImageView.class);
    target.captchaEdit = Utils.findRequiredViewAsType(source, R.id.edd, "field 'captchaEdit'", EditText.class);
    // Looked up once and then cast, because the same view fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.f0d, "field 'getCaptcha' and method 'onGetCaptchaClicked'");
    target.getCaptcha = Utils.castView(view, R.id.f0d, "field 'getCaptcha'", TextView.class);
    getCaptchaView = view;
    // The debouncing wrapper ignores further taps that arrive right after an accepted one, which
    // keeps rapid taps from sending several codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCaptchaClicked();
      }
    });
    target.loginCaptchaLayout = Utils.findRequiredView(source, R.id.fo0, "field 'loginCaptchaLayout'");
    view = Utils.findRequiredView(source, R.id.fvb, "field 'nextStep' and method 'onNextStepClicked'");
    target.nextStep = Utils.castView(view, R.id.fvb, "field 'nextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClicked();
      }
    });
    target.authCheckbox = Utils.findRequiredViewAsType(source, R.id.e5j, "field 'authCheckbox'", CheckBox.class);
    target.authProtocolLy = Utils.findRequiredView(source, R.id.e5o, "field 'authProtocolLy'");
    target.voiceCaptchaTv = Utils.findRequiredViewAsType(source, R.id.gdr, "field 'voiceCaptchaTv'", TextView.class);
    target.resendVoiceCaptchaTv = Utils.findRequiredViewAsType(source, R.id.gy9, "field 'resendVoiceCaptchaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fgi, "field 'voiceCaptchaLayout' and method 'onSendVoiceCaptchaClick'");
    target.voiceCaptchaLayout = Utils.castView(view, R.id.fgi, "field 'voiceCaptchaLayout'", ViewGroup.class);
    voiceCaptchaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendVoiceCaptchaClick();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenMobileBaseCaptchaFragment target = this.target;
    // Clearing target first makes any later `unbind` call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyAccount = null;
    target.phoneNum = null;
    target.captchaClearText = null;
    target.captchaEdit = null;
    target.getCaptcha = null;
    target.loginCaptchaLayout = null;
    target.nextStep = null;
    target.authCheckbox = null;
    target.authProtocolLy = null;
    target.voiceCaptchaTv = null;
    target.resendVoiceCaptchaTv = null;
    target.voiceCaptchaLayout = null;

    // Removes the listeners so the views no longer reference the fragment through them.
    getCaptchaView.setOnClickListener(null);
    getCaptchaView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    voiceCaptchaLayoutView.setOnClickListener(null);
    voiceCaptchaLayoutView = null;
  }
}

/*
 * ButterKnife binding for FullScreenMobileInputFragment. The constructor finds four views in the
 * source view, stores them in the fragment's edit, nextStep, clearText and selectCountry fields,
 * and wires debounced clicks on two of them to onNextStepClicked and onSelectCountry. unbind
 * reverses this: it nulls the fields and removes both listeners, and it can run only once.
 */
package com.ss.android.ugc.login.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FullScreenMobileInputFragment_ViewBinding implements Unbinder {
  private FullScreenMobileInputFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View nextStepView;

  private View selectCountryView;

  public FullScreenMobileInputFragment_ViewBinding(final FullScreenMobileInputFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView* throws when the id is not found under source, so a layout without these
    // views fails at bind time rather than later with a null field.
    target.edit = Utils.findRequiredViewAsType(source, R.id.eqo, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fvb, "field 'nextStep' and method 'onNextStepClicked'");
    target.nextStep = Utils.castView(view, R.id.fvb, "field 'nextStep'", Button.class);
    nextStepView = view;
    // The debouncing listener ignores quick repeat taps, so a fast double tap does not call
    // onNextStepClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextStepClicked();
      }
    });
    target.clearText = Utils.findRequiredViewAsType(source, R.id.egm, "field 'clearText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.el1, "field 'selectCountry' and method 'onSelectCountry'");
    target.selectCountry = Utils.castView(view, R.id.el1, "field 'selectCountry'", TextView.class);
    selectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCountry();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenMobileInputFragment target = this.target;
    // A second unbind throws instead of quietly repeating the cleanup on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.nextStep = null;
    target.clearText = null;
    target.selectCountry = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
    selectCountryView.setOnClickListener(null);
    selectCountryView = null;
  }
}

/*
 * ButterKnife binding for UsernameLoginFragment. The constructor finds the two EditTexts and the
 * login and close views, and wires those two views to onLoginClick and onClose through
 * DebouncingOnClickListener. unbind reverses all of this once.
 */
package com.ss.android.ugc.login.username;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UsernameLoginFragment_ViewBinding implements Unbinder {
  private UsernameLoginFragment target;

  private View loginView;

  private View closeView;

  public UsernameLoginFragment_ViewBinding(final UsernameLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description when the id is missing from the
    // layout or the view is not an EditText.
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.esz, "field 'userNameEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.esu, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fnz, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.egu, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    UsernameLoginFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call. Fields and listeners
    // are then cleared so the views no longer reference the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEt = null;
    target.passwordEt = null;

    loginView.setOnClickListener(null);
    loginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

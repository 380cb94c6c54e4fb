/*
 * ButterKnife binding for MinorMyProfileEditBlock that sends clicks on R.id.equ to
 * toEditProfileActivity and removes that listener on unbind.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MinorMyProfileEditBlock_ViewBinding implements Unbinder {
  private MinorMyProfileEditBlock target;

  private View view;

  public MinorMyProfileEditBlock_ViewBinding(final MinorMyProfileEditBlock target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view, so a missing id fails at bind time.
    view = Utils.findRequiredView(source, R.id.equ, "method 'toEditProfileActivity'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditProfileActivity();
      }
    });
  }

  @Override
  public void unbind() {
    MinorMyProfileEditBlock target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view.setOnClickListener(null);
    this.view = null;
  }
}

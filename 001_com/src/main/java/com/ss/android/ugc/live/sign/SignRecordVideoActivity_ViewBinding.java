/*
 * Butter Knife view binding that finds the retry and cancel views and forwards their clicks to
 * onRetryClick and onCancelClick. The one-argument constructor binds against the window's decor
 * view. unbind detaches both listeners and drops the references, and may run only once.
 */
package com.ss.android.ugc.live.sign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SignRecordVideoActivity_ViewBinding implements Unbinder {
  private SignRecordVideoActivity target;

  private View retryClickView;

  private View cancelClickView;

  public SignRecordVideoActivity_ViewBinding(SignRecordVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignRecordVideoActivity_ViewBinding(final SignRecordVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent, and the description string names the method
    // whose binding failed.
    view = Utils.findRequiredView(source, R.id.h1v, "method 'onRetryClick'");
    retryClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on retry does
    // not reach onRetryClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.h1p, "method 'onCancelClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignRecordVideoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    retryClickView.setOnClickListener(null);
    retryClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}

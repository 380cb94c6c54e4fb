/*
 * Fills WebDialogFragment's five view fields from the inflated layout by id, failing if any
 * required view is missing; unbind clears them again.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class WebDialogFragment_ViewBinding implements Unbinder {
  private WebDialogFragment target;

  public WebDialogFragment_ViewBinding(WebDialogFragment target, View source) {
    this.target = target;

    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.egw, "field 'mCloseBtn'", ImageView.class);
    target.mRetry = Utils.findRequiredView(source, R.id.g8_, "field 'mRetry'");
    target.mLoading = Utils.findRequiredView(source, R.id.fnc, "field 'mLoading'");
    target.mContainer = Utils.findRequiredView(source, R.id.h7v, "field 'mContainer'");
    target.mBottomClose = Utils.findRequiredView(source, R.id.faw, "field 'mBottomClose'");
  }

  @Override
  public void unbind() {
    WebDialogFragment target = this.target;
    // The target is cleared, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;
    target.mRetry = null;
    target.mLoading = null;
    target.mContainer = null;
    target.mBottomClose = null;
  }
}

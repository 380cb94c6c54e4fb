/*
 * Connects SimpleEmptyTextViewHolder to its layout: the constructor finds and casts the one
 * required text view into the holder, and unbind clears it. Unbinding twice throws because target
 * is already null.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SimpleEmptyTextViewHolder_ViewBinding implements Unbinder {
  private SimpleEmptyTextViewHolder target;

  @Override
  public void unbind() {

    SimpleEmptyTextViewHolder target = this.target;
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.emptyTv = null;
  }

  public SimpleEmptyTextViewHolder_ViewBinding(SimpleEmptyTextViewHolder target, View view) {
    this.target = target;

    target.emptyTv = Utils.findRequiredViewAsType(view, R.id.es7, "field 'emptyTv'", TextView.class);
  }
}

/*
 * ButterKnife binding that looks up the reason TextView for a ReportJumpViewHolder and clears it
 * on unbind.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ReportJumpViewHolder_ViewBinding implements Unbinder {
  private ReportJumpViewHolder target;

  public ReportJumpViewHolder_ViewBinding(ReportJumpViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or is not a TextView.
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.gy0, "field 'reasonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportJumpViewHolder target = this.target;
    // Calling unbind a second time throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonTv = null;
  }
}

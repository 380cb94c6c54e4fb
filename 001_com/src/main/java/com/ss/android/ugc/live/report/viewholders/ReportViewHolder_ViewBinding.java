/*
 * ButterKnife binding that looks up the reason TextView and the selection ImageView for a
 * ReportViewHolder and clears both on unbind.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ReportViewHolder_ViewBinding implements Unbinder {
  private ReportViewHolder target;

  public ReportViewHolder_ViewBinding(ReportViewHolder target, View source) {
    this.target = target;

    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.gy0, "field 'reasonTv'", TextView.class);
    // Each lookup fails when its view is missing or has the wrong type.
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.f94, "field 'selectedImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportViewHolder target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonTv = null;
    target.selectedImg = null;
  }
}

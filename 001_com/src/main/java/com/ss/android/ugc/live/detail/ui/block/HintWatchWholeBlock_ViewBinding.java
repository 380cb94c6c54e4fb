/*
 * ButterKnife-style binder that fills HintWatchWholeBlock's button and container fields from the
 * inflated view. It fails at construction if either view is missing or has the wrong type, and
 * unbind nulls them.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class HintWatchWholeBlock_ViewBinding implements Unbinder {
  private HintWatchWholeBlock target;

  public HintWatchWholeBlock_ViewBinding(HintWatchWholeBlock target, View source) {
    this.target = target;

    target.btnWatchWhole = Utils.findRequiredViewAsType(source, R.id.ecg, "field 'btnWatchWhole'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.eam, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HintWatchWholeBlock target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWatchWhole = null;
    target.container = null;
  }
}

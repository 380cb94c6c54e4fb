/*
 * ButterKnife binding for FlashReceiveDialog. It finds six required views in the source and writes
 * them to the dialog's fields, and unbind sets each back to null.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class FlashReceiveDialog_ViewBinding implements Unbinder {
  private FlashReceiveDialog target;

  public FlashReceiveDialog_ViewBinding(FlashReceiveDialog target, View source) {
    this.target = target;

    target.titleView =
        Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.desView =
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.en4, "field 'desView'", TextView.class);
    target.btnTextView =
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.e_y, "field 'btnTextView'", TextView.class);
    target.headerContainer =
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.el_, "field 'headerContainer'", ViewGroup.class);
    target.closeView = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.egu, "field 'closeView'");
    // The receive count text view, which is filled from the popup's count title.
    target.flashGetDesTv =
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.aol, "field 'flashGetDesTv'", TextView.class);
  }

  @Override public void unbind() {
    FlashReceiveDialog target = this.target;
    // unbind may run once, and the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.desView = null;
    target.btnTextView = null;
    target.headerContainer = null;
    target.closeView = null;
    target.flashGetDesTv = null;
  }
}

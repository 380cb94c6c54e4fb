/*
 * ButterKnife binding for FlashCommonDialog. The constructor looks up each required view in the
 * source view and assigns it to the dialog's fields. unbind clears them again and may run only
 * once.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class FlashCommonDialog_ViewBinding implements Unbinder {
  private FlashCommonDialog target;

  public FlashCommonDialog_ViewBinding(FlashCommonDialog target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.desView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.en4, "field 'desView'", TextView.class);
    target.btnTextView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.e_y, "field 'btnTextView'", TextView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.el_, "field 'headerContainer'", ViewGroup.class);
    target.closeView = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.egu, "field 'closeView'");
  }

  @Override
  public void unbind() {
    FlashCommonDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.desView = null;
    target.btnTextView = null;
    target.headerContainer = null;
    target.closeView = null;
  }
}

/*
 * Points FindByContactsBlock's switchView and findByContactsDesc at views in the inflated layout,
 * and clears both on unbind.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FindByContactsBlock_ViewBinding implements Unbinder {
  private FindByContactsBlock target;

  public FindByContactsBlock_ViewBinding(FindByContactsBlock target, View source) {
    this.target = target;

    // Each lookup fails if no view has the id or if the view is not of the stated type.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.e3b, "field 'switchView'", CheckedTextView.class);
    target.findByContactsDesc = Utils.findRequiredViewAsType(source, R.id.aat, "field 'findByContactsDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    FindByContactsBlock target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
    target.findByContactsDesc = null;
  }
}

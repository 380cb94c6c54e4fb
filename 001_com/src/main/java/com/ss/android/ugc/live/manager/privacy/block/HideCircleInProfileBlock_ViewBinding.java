/*
 * Finds the CheckedTextView with id asb in the source view and stores it in
 * HideCircleInProfileBlock.switchView. findRequiredViewAsType throws if that view is missing or of
 * another type. unbind clears the field and works only once.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class HideCircleInProfileBlock_ViewBinding implements Unbinder {
  private HideCircleInProfileBlock target;

  public HideCircleInProfileBlock_ViewBinding(HideCircleInProfileBlock target, View source) {
    this.target = target;

    target.switchView = Utils.findRequiredViewAsType(source, R.id.asb, "field 'switchView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    HideCircleInProfileBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}

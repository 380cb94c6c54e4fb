/*
 * Finds the CheckedTextView with id asd under the source view and assigns it to
 * HideVisitorProfileHistoryBlock.switchView, throwing if it is absent or mistyped. unbind nulls
 * target before clearing the field, so a repeated unbind throws instead of clearing twice.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class HideVisitorProfileHistoryBlock_ViewBinding implements Unbinder {
  private HideVisitorProfileHistoryBlock target;

  public HideVisitorProfileHistoryBlock_ViewBinding(HideVisitorProfileHistoryBlock target,
      View source) {
    this.target = target;

    target.switchView = Utils.findRequiredViewAsType(source, R.id.asd, "field 'switchView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    HideVisitorProfileHistoryBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}

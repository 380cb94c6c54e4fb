/*
 * Fills NewUserModeBlock's newUserMode field with a CheckedTextView from the source view, and
 * throws if it is missing or of another type. No click listener is set. unbind nulls the field,
 * and a second unbind throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class NewUserModeBlock_ViewBinding implements Unbinder {
  private NewUserModeBlock target;

  public NewUserModeBlock_ViewBinding(NewUserModeBlock target, View source) {
    this.target = target;

    target.newUserMode = Utils.findRequiredViewAsType(source,
        R.id.fv8, "field 'newUserMode'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    NewUserModeBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newUserMode = null;
  }
}

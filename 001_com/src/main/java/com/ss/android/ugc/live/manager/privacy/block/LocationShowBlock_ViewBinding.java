/*
 * Assigns the CheckedTextView with id e3f under the source view to LocationShowBlock.switchView,
 * throwing if it is missing or mistyped. unbind clears the field and throws IllegalStateException
 * on any second call.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class LocationShowBlock_ViewBinding implements Unbinder {
  private LocationShowBlock target;

  public LocationShowBlock_ViewBinding(LocationShowBlock target, View source) {
    this.target = target;

    target.switchView = Utils.findRequiredViewAsType(source, R.id.e3f, "field 'switchView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    LocationShowBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}

/*
 * Points FlowMemoryShowBlock's switchView at the CheckedTextView with the given id in the inflated
 * layout, and clears it again on unbind.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FlowMemoryShowBlock_ViewBinding implements Unbinder {
  private FlowMemoryShowBlock target;

  public FlowMemoryShowBlock_ViewBinding(FlowMemoryShowBlock target, View source) {
    this.target = target;

    // Fails if no view has this id or if that view is not a CheckedTextView.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.aau, "field 'switchView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    FlowMemoryShowBlock target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}

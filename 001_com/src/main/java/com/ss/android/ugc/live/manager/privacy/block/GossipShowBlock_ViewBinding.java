/*
 * Connects GossipShowBlock.switchView to the CheckedTextView with id e3e under the source view and
 * clears it on unbind. The target is nulled on the first unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class GossipShowBlock_ViewBinding implements Unbinder {
  private GossipShowBlock target;

  public GossipShowBlock_ViewBinding(GossipShowBlock target, View source) {
    this.target = target;

    target.switchView = Utils.findRequiredViewAsType(source, R.id.e3e, "field 'switchView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    GossipShowBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}

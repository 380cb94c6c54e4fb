/*
 * Binds SyncToutiaoBlock.switchView to the required CheckedTextView with id fvq, and sets it back
 * to null on unbind.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SyncToutiaoBlock_ViewBinding implements Unbinder {
  private SyncToutiaoBlock target;

  public SyncToutiaoBlock_ViewBinding(SyncToutiaoBlock target, View source) {
    this.target = target;

    target.switchView = Utils.findRequiredViewAsType(source, R.id.fvq, "field 'switchView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    SyncToutiaoBlock target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}

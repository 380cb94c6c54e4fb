/*
 * Finds the CheckedTextView with id ahz under the source view and assigns it to
 * PreUploadShowBlock.switchView, throwing if it is absent or of another type. unbind nulls the
 * field once; any later call throws IllegalStateException.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class PreUploadShowBlock_ViewBinding implements Unbinder {
  private PreUploadShowBlock target;

  public PreUploadShowBlock_ViewBinding(PreUploadShowBlock target, View source) {
    this.target = target;

    target.switchView = Utils.findRequiredViewAsType(source, R.id.ahz, "field 'switchView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    PreUploadShowBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}

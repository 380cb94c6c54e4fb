/*
 * Binds an EmptyBlock's layout field to the frame layout found by id, with no click handling.
 * unbind clears the field and throws IllegalStateException if the bindings were already cleared.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class EmptyBlock_ViewBinding implements Unbinder {
  private EmptyBlock target;

  public EmptyBlock_ViewBinding(EmptyBlock target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.erz, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EmptyBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}

/*
 * Binds only a click listener on the fa7 view of a SetMinorControlBlock, routing taps to
 * onChildrenManager; no field of the block is assigned.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetMinorControlBlock_ViewBinding implements Unbinder {
  private SetMinorControlBlock target;

  private View clickView;

  public SetMinorControlBlock_ViewBinding(final SetMinorControlBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fa7, "method 'onChildrenManager'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChildrenManager();
      }
    });
  }

  /**
   * Throws on a second call, since target is already null; otherwise it drops the block and
   * detaches the listener from fa7.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}

/*
 * Fills SetAboutBlock.textView from source and sends clicks on another required view to
 * onClickDesc through a debouncing listener. unbind nulls the field, removes the listener and
 * throws if the bindings were already cleared.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetAboutBlock_ViewBinding implements Unbinder {
  private SetAboutBlock target;

  private View clickView;

  public SetAboutBlock_ViewBinding(final SetAboutBlock target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
    // The description string is only used in the error message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDesc();
      }
    });
  }

  @Override
  public void unbind() {
    SetAboutBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    // Detaching the listener lets the block be collected even if the view outlives it.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

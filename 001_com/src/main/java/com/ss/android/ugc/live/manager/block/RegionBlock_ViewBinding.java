/*
 * Fills RegionBlock.textView from source and sends clicks on a second required view to onClickDesc
 * through a debouncing listener. unbind clears the field and the listener, and calling it twice
 * throws IllegalStateException.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class RegionBlock_ViewBinding implements Unbinder {
  private RegionBlock target;

  private View clickView;

  public RegionBlock_ViewBinding(final RegionBlock target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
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
    RegionBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    // Removing the listener drops the anonymous class's reference to the block, which the view
    // would otherwise keep after unbind.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

/*
 * Binds a BridgeTestBlock to its view. It stores one text view in the block's textView field and
 * attaches a debounced click listener to a separate view that calls onClickDesc. unbind clears the
 * field and removes the listener, and a second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BridgeTestBlock_ViewBinding implements Unbinder {
  private BridgeTestBlock target;

  private View descView;

  public BridgeTestBlock_ViewBinding(final BridgeTestBlock target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
  }

  @Override
  public void unbind() {
    BridgeTestBlock target = this.target;
    // Nulling target before clearing makes any later unbind call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    descView.setOnClickListener(null);
    descView = null;
  }
}

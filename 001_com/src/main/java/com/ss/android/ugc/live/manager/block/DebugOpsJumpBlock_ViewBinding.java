/*
 * Binds a DebugOpsJumpBlock to its view. It stores the label view in textView and attaches a
 * debounced click listener to another view that calls onClickDesc, which opens the debug ops
 * screen.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DebugOpsJumpBlock_ViewBinding implements Unbinder {
  private DebugOpsJumpBlock target;

  private View descView;

  public DebugOpsJumpBlock_ViewBinding(final DebugOpsJumpBlock target, View source) {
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
    // Copying the field to a local and nulling it first means a repeated unbind reaches the throw
    // instead of clearing the views twice.
    DebugOpsJumpBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    descView.setOnClickListener(null);
    descView = null;
  }
}

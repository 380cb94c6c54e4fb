/*
 * Binds a CheckUpdateBlock to its view. Two text views found by id fill leftTextView and
 * rightTextView, and a third view gets a debounced click listener that calls onClickDesc. unbind
 * clears both fields and that listener, nulling target first so that a second call throws
 * IllegalStateException.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CheckUpdateBlock_ViewBinding implements Unbinder {
  private CheckUpdateBlock target;

  private View descView;

  public CheckUpdateBlock_ViewBinding(final CheckUpdateBlock target, View source) {
    this.target = target;

    View view;
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.gmk, "field 'rightTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
    descView = view;
    // The debouncing listener ignores clicks that closely follow one already handled, so a quick
    // double tap starts one update check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
  }

  @Override
  public void unbind() {
    CheckUpdateBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.rightTextView = null;

    descView.setOnClickListener(null);
    descView = null;
  }
}

/*
 * Connects a BindPhoneBlock to its inflated view. The constructor looks up two text views and a
 * red-point view by id, stores them in the block's fields, and attaches a debounced click listener
 * to a fourth view that calls onClickDesc. unbind reverses this by clearing the fields and the
 * listener, and it may run only once, because a second call throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BindPhoneBlock_ViewBinding implements Unbinder {
  private BindPhoneBlock target;

  private View descView;

  public BindPhoneBlock_ViewBinding(final BindPhoneBlock target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
    target.textViewTwo = Utils.findRequiredViewAsType(source, R.id.gmk, "field 'textViewTwo'", TextView.class);
    target.redPoint = Utils.findRequiredView(source, R.id.g73, "field 'redPoint'");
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
    BindPhoneBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.textViewTwo = null;
    target.redPoint = null;

    // The anonymous listener captured target, so removing it drops the last reference this binding
    // keeps to the block.
    descView.setOnClickListener(null);
    descView = null;
  }
}

/*
 * Binds a DrawLeakCheckerBlock to its view. One view found by id is cast to CheckedTextView for
 * the checkedTextView field and also gets a debounced click listener that calls onClickSwitcher.
 * unbind clears the field, then removes the listener through the separately kept switcherView, and
 * throws if run a second time.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class DrawLeakCheckerBlock_ViewBinding implements Unbinder {
  private DrawLeakCheckerBlock target;

  private View switcherView;

  public DrawLeakCheckerBlock_ViewBinding(final DrawLeakCheckerBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.b_y, "field 'checkedTextView' and method 'onClickSwitcher'");
    // If the view is not a CheckedTextView, castView reports the error under the field name given
    // here.
    target.checkedTextView = Utils.castView(view, R.id.b_y, "field 'checkedTextView'", CheckedTextView.class);
    switcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwitcher();
      }
    });
  }

  @Override
  public void unbind() {
    DrawLeakCheckerBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkedTextView = null;

    switcherView.setOnClickListener(null);
    switcherView = null;
  }
}

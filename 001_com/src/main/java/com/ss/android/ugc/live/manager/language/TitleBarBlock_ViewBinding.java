/*
 * Binds the back and title views of a TitleBarBlock from a source view, and wires back taps to
 * finishActivity. unbind clears these links.
 */
package com.ss.android.ugc.live.manager.language;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class TitleBarBlock_ViewBinding implements Unbinder {
  private TitleBarBlock target;

  private View backView;

  public TitleBarBlock_ViewBinding(final TitleBarBlock target, View source) {
    this.target = target;

    View view;
    // Throws if the source has no such view. The description string names the field and method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.e6v, "field 'back' and method 'finishActivity'");
    target.back = Utils.castView(view, R.id.e6v, "field 'back'", TextView.class);
    backView = view;
    // Debouncing keeps rapid repeat taps from calling finishActivity more than once in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleBarBlock target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;

    // Removes the click listener so the retained view no longer calls into the target block.
    backView.setOnClickListener(null);
    backView = null;
  }
}

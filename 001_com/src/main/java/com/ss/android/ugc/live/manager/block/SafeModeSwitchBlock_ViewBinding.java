/*
 * Binds SafeModeSwitchBlock.safeModeSwitch and makes the same view call onClickSwitcher when
 * clicked, using a debouncing listener. unbind nulls the field, detaches the listener and throws
 * if the bindings were already cleared.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SafeModeSwitchBlock_ViewBinding implements Unbinder {
  private SafeModeSwitchBlock target;

  private View clickView;

  public SafeModeSwitchBlock_ViewBinding(final SafeModeSwitchBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.b9t, "field 'safeModeSwitch' and method 'onClickSwitcher'");
    // castView is used because the view was already looked up for the click binding; a view of
    // another type throws instead of being assigned.
    target.safeModeSwitch = Utils.castView(view, R.id.b9t, "field 'safeModeSwitch'", CheckedTextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitcher();
      }
    });
  }

  @Override
  public void unbind() {
    SafeModeSwitchBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.safeModeSwitch = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}

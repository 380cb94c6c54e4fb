/*
 * Connects a ShowDebugInfoBlock to its view, using the h84 view both as the webOfflineSwitcher
 * field and as the click source for onClickSwitcher.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ShowDebugInfoBlock_ViewBinding implements Unbinder {
  private ShowDebugInfoBlock target;

  private View clickView;

  /**
   * Binding fails immediately if h84 is missing or is not a CheckedTextView. The listener filters
   * rapid repeated clicks before they reach onClickSwitcher.
   */
  public ShowDebugInfoBlock_ViewBinding(final ShowDebugInfoBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.h84, "field 'webOfflineSwitcher' and method 'onClickSwitcher'");
    target.webOfflineSwitcher = Utils.castView(view, R.id.h84, "field 'webOfflineSwitcher'", CheckedTextView.class);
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
    // The first unbind clears the field and the listener; any later call throws.
    ShowDebugInfoBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webOfflineSwitcher = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}

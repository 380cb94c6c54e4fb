/*
 * Binds an OfflineBlock to its inflated view: one required view serves as both the
 * webOfflineSwitcher field and the click target routed to onClickDesc. unbind clears the field,
 * detaches the listener and may run only once.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class OfflineBlock_ViewBinding implements Unbinder {
  private OfflineBlock target;

  private View clickView;

  public OfflineBlock_ViewBinding(final OfflineBlock target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, so a layout without this view fails when binding
    // rather than on first use.
    view = Utils.findRequiredView(source, R.id.h84, "field 'webOfflineSwitcher' and method 'onClickDesc'");
    target.webOfflineSwitcher = Utils.castView(view, R.id.h84, "field 'webOfflineSwitcher'", CheckedTextView.class);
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
    OfflineBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webOfflineSwitcher = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}

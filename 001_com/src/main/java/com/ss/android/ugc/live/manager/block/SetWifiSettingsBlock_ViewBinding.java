/*
 * Attaches a SetWifiSettingsBlock to its view. The h91 view serves both as the mWifiLiveSwitcher
 * field and as the click source for onWifiLiveSwitcherClick.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetWifiSettingsBlock_ViewBinding implements Unbinder {
  private SetWifiSettingsBlock target;

  private View clickView;

  public SetWifiSettingsBlock_ViewBinding(final SetWifiSettingsBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.h91, "field 'mWifiLiveSwitcher' and method 'onWifiLiveSwitcherClick'");
    // castView fails at bind time if h91 is not a CheckedTextView, which the block's toggle logic
    // depends on.
    target.mWifiLiveSwitcher = Utils.castView(view, R.id.h91, "field 'mWifiLiveSwitcher'", CheckedTextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWifiLiveSwitcherClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; the first clears the switcher field and removes the click listener.
    SetWifiSettingsBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWifiLiveSwitcher = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}

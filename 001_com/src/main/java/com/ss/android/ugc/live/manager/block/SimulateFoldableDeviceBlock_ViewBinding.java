/*
 * Connects a SimulateFoldableDeviceBlock to its view: the b_z view is assigned to simulateSwitcher
 * as a CheckedTextView, and its clicks call onClickSwitcher.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class SimulateFoldableDeviceBlock_ViewBinding implements Unbinder {
  private SimulateFoldableDeviceBlock target;

  private View clickView;

  /**
   * Binding fails at once if b_z is absent or of another type, rather than on first access to
   * simulateSwitcher.
   */
  public SimulateFoldableDeviceBlock_ViewBinding(final SimulateFoldableDeviceBlock target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.b_z, "field 'simulateSwitcher' and method 'onClickSwitcher'");
    target.simulateSwitcher = Utils.castView(view, R.id.b_z, "field 'simulateSwitcher'", CheckedTextView.class);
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
    // Clearing target first makes any repeated unbind throw. The switcher field and the click
    // listener are then released.
    SimulateFoldableDeviceBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simulateSwitcher = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}

/*
 * Binds the upgrade dialog's layout views to its fields and its two buttons to onCloseClick and
 * onUpgradeClick. It keeps the button views so unbind can detach their listeners and clear the
 * references.
 */
package com.ss.android.ugc.core.depend.update;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.MaxHeightScrollView;

public class AppUpgradeDialog_ViewBinding implements Unbinder {
  private AppUpgradeDialog target;

  /**
   * Holds the close button so its listener can be removed in unbind.
   */
  private View view7f0c0313;

  /**
   * Holds the upgrade button so its listener can be removed in unbind.
   */
  private View view7f0c0712;

  /**
   * Each required lookup throws if the view is missing or is of the wrong type.
   */
  public AppUpgradeDialog_ViewBinding(final AppUpgradeDialog target, View source) {
    this.target = target;

    View view;
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.ffz, "field 'descLayout'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.gb1, "field 'scrollView'", MaxHeightScrollView.class);
    view = Utils.findRequiredView(source, R.id.egu, "method 'onCloseClick'");
    view7f0c0313 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.f2_, "method 'onUpgradeClick'");
    view7f0c0712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppUpgradeDialog target = this.target;
    // A second call to unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descLayout = null;
    target.scrollView = null;

    view7f0c0313.setOnClickListener(null);
    view7f0c0313 = null;
    view7f0c0712.setOnClickListener(null);
    view7f0c0712 = null;
  }
}

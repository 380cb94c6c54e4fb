/*
 * Links one view from the source tree to a MyRFansGroupBlock. The constructor finds that view,
 * stores it in rGroupCellItem and attaches a debounced click listener that calls gotoMyRFansGroup.
 * unbind reverses these steps, and it can run only once.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.ProfileCellItem;

public class MyRFansGroupBlock_ViewBinding implements Unbinder {
  private MyRFansGroupBlock target;

  private View rGroupView;

  public MyRFansGroupBlock_ViewBinding(final MyRFansGroupBlock target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source has no view with this id, so the layout must contain
    // it. The description string only labels the error message.
    view = Utils.findRequiredView(source, R.id.fa5, "field 'rGroupCellItem' and method 'gotoMyRFansGroup'");
    target.rGroupCellItem = Utils.castView(view, R.id.fa5, "field 'rGroupCellItem'", ProfileCellItem.class);
    // Kept here so unbind can detach the listener even after the target's field has been cleared.
    rGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMyRFansGroup();
      }
    });
  }

  @Override
  public void unbind() {
    MyRFansGroupBlock target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rGroupCellItem = null;

    rGroupView.setOnClickListener(null);
    rGroupView = null;
  }
}

/*
 * Binds the LinearLayout with id fld from the source view into MyProfileOtherItemsBlock's
 * llCellContainer, failing if the view is missing or has another type; unbind clears the field.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MyProfileOtherItemsBlock_ViewBinding implements Unbinder {
  private MyProfileOtherItemsBlock target;

  public MyProfileOtherItemsBlock_ViewBinding(MyProfileOtherItemsBlock target, View source) {
    this.target = target;

    target.llCellContainer = Utils.findRequiredViewAsType(source, R.id.fld, "field 'llCellContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyProfileOtherItemsBlock target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCellContainer = null;
  }
}

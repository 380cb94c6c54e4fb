/*
 * ButterKnife binding that finds the required FlowLayout by id in the inflated view and stores it
 * in the block's layout field; unbind clears that field and the target reference, and a second
 * unbind throws IllegalStateException.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.FlowLayout;

public class UserProfileLocationBlockV2_ViewBinding implements Unbinder {
  private UserProfileLocationBlockV2 target;

  public UserProfileLocationBlockV2_ViewBinding(UserProfileLocationBlockV2 target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.h3u, "field 'layout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    UserProfileLocationBlockV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}

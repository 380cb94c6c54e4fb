/*
 * ButterKnife binding that finds four required text views in source and assigns them to
 * UserProfileLocationBlock's fields, with no click listeners; unbind nulls them and throws if it
 * has already run.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileLocationBlock_ViewBinding implements Unbinder {
  private UserProfileLocationBlock target;

  public UserProfileLocationBlock_ViewBinding(UserProfileLocationBlock target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, failing the bind
    // immediately.
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.fnp, "field 'mLocation'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.gef, "field 'mSex'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.e2h, "field 'mAge'", TextView.class);
    target.mSendCount = Utils.findRequiredViewAsType(source, R.id.eoa, "field 'mSendCount'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProfileLocationBlock target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocation = null;
    target.mSex = null;
    target.mAge = null;
    target.mSendCount = null;
  }
}

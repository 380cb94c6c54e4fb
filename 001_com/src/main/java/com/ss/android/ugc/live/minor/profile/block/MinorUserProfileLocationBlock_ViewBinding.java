/*
 * ButterKnife binding that looks up the four TextViews of MinorUserProfileLocationBlock by id and
 * clears them on unbind.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MinorUserProfileLocationBlock_ViewBinding implements Unbinder {
  private MinorUserProfileLocationBlock target;

  public MinorUserProfileLocationBlock_ViewBinding(MinorUserProfileLocationBlock target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so a layout mismatch
    // fails at bind time.
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.fnp, "field 'mLocation'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.gef, "field 'mSex'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.e2h, "field 'mAge'", TextView.class);
    target.mSendCount = Utils.findRequiredViewAsType(source, R.id.eoa, "field 'mSendCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MinorUserProfileLocationBlock target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocation = null;
    target.mSex = null;
    target.mAge = null;
    target.mSendCount = null;
  }
}

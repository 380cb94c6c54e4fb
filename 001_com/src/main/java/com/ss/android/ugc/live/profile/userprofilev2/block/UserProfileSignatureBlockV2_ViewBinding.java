/*
 * ButterKnife binding that finds the required ExpandOrCloseTextView by id in the inflated view and
 * stores it as the block's mUserSignature; unbind clears that field and the target reference, and
 * a second unbind throws IllegalStateException.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.profile.userprofilev2.widget.ExpandOrCloseTextView;

public class UserProfileSignatureBlockV2_ViewBinding implements Unbinder {
  private UserProfileSignatureBlockV2 target;

  public UserProfileSignatureBlockV2_ViewBinding(UserProfileSignatureBlockV2 target, View source) {
    this.target = target;

    target.mUserSignature = Utils.findRequiredViewAsType(source, R.id.gyv, "field 'mUserSignature'", ExpandOrCloseTextView.class);
  }

  @Override
  public void unbind() {
    UserProfileSignatureBlockV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserSignature = null;
  }
}

/*
 * Binds OrgEntPictureBlock's headerImage to its ImageView child under source and clears it on
 * unbind. The lookup fails during construction if the view is missing or is not an ImageView, and
 * unbind may be called only once.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class OrgEntPictureBlock_ViewBinding implements Unbinder {
  private OrgEntPictureBlock target;

  public OrgEntPictureBlock_ViewBinding(OrgEntPictureBlock target, View source) {
    this.target = target;

    target.headerImage = Utils.findRequiredViewAsType(source, R.id.f54, "field 'headerImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrgEntPictureBlock target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImage = null;
  }
}

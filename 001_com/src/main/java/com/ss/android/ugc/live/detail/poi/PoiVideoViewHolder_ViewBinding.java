/*
 * Connects PoiVideoViewHolder to its six containers: ButterKnife.bind in the holder's constructor
 * builds this class, which looks each container up by id as a ViewGroup and writes it into the
 * holder. A missing id or a view of another type throws, and unbind nulls the fields again.
 */
package com.ss.android.ugc.live.detail.poi;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class PoiVideoViewHolder_ViewBinding implements Unbinder {
  private PoiVideoViewHolder target;

  public PoiVideoViewHolder_ViewBinding(PoiVideoViewHolder target, View source) {
    this.target = target;

    target.userHeaderContainer = Utils.findRequiredViewAsType(source, R.id.exx, "field 'userHeaderContainer'", ViewGroup.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.ei6, "field 'commentContainer'", ViewGroup.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.e_0, "field 'bottomContainer'", ViewGroup.class);
    target.hashNameContainer = Utils.findRequiredViewAsType(source, R.id.f3f, "field 'hashNameContainer'", ViewGroup.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.h5l, "field 'videoContainer'", ViewGroup.class);
    target.desContainer = Utils.findRequiredViewAsType(source, R.id.en5, "field 'desContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PoiVideoViewHolder target = this.target;
    // target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderContainer = null;
    target.commentContainer = null;
    target.bottomContainer = null;
    target.hashNameContainer = null;
    target.videoContainer = null;
    target.desContainer = null;
  }
}

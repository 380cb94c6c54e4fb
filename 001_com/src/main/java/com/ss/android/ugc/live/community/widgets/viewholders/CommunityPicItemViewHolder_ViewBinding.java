/*
 * Connects the eight container fields of CommunityPicItemViewHolder to views in the row and clears
 * them again on unbind. The constructor looks up each view by id with findRequiredViewAsType,
 * which throws if the view is missing or is not a ViewGroup. unbind clears target before nulling
 * the fields, so a second call fails on the target check.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CommunityPicItemViewHolder_ViewBinding implements Unbinder {
  private CommunityPicItemViewHolder target;

  public CommunityPicItemViewHolder_ViewBinding(CommunityPicItemViewHolder target, View source) {
    this.target = target;

    target.userHeaderContainer = Utils.findRequiredViewAsType(source, R.id.exx, "field 'userHeaderContainer'", ViewGroup.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.ei6, "field 'commentContainer'", ViewGroup.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.e_0, "field 'bottomContainer'", ViewGroup.class);
    target.hashNameContainer = Utils.findRequiredViewAsType(source, R.id.f3f, "field 'hashNameContainer'", ViewGroup.class);
    target.desContainer = Utils.findRequiredViewAsType(source, R.id.en5, "field 'desContainer'", ViewGroup.class);
    target.picGalleryContainer = Utils.findRequiredViewAsType(source, R.id.f8x, "field 'picGalleryContainer'", ViewGroup.class);
    target.sendFlameContainer = Utils.findRequiredViewAsType(source, R.id.b0n, "field 'sendFlameContainer'", ViewGroup.class);
    target.commentInputContainer = Utils.findRequiredViewAsType(source, R.id.eif, "field 'commentInputContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CommunityPicItemViewHolder target = this.target;
    // After the first unbind, target is null, so any later call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderContainer = null;
    target.commentContainer = null;
    target.bottomContainer = null;
    target.hashNameContainer = null;
    target.desContainer = null;
    target.picGalleryContainer = null;
    target.sendFlameContainer = null;
    target.commentInputContainer = null;
  }
}

/*
 * Adds the gallery group field on top of the parent follow-row binding.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SearchMediaViewHolder_ViewBinding extends FollowViewHolder_ViewBinding {
  private SearchMediaViewHolder target;

  public SearchMediaViewHolder_ViewBinding(SearchMediaViewHolder target, View source) {
    // Parent fields are bound first; the gallery lookup throws when the view is missing.
    super(target, source);

    this.target = target;

    target.videoGalleryUnitGroup = Utils.findRequiredViewAsType(source, R.id.h58, "field 'videoGalleryUnitGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SearchMediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoGalleryUnitGroup = null;

    // Own field is cleared before the parent's unbind; a second call throws here first.
    super.unbind();
  }
}

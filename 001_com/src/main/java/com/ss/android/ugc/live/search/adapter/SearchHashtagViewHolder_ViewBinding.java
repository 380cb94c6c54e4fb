/*
 * Attaches the hashtag row's view fields by id, and clears them again on unbind, which works once.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SearchHashtagViewHolder_ViewBinding implements Unbinder {
  private SearchHashtagViewHolder target;

  public SearchHashtagViewHolder_ViewBinding(SearchHashtagViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view has another type, so the
    // layout must hold all seven views.
    target.mTagName = Utils.findRequiredViewAsType(source, R.id.gle, "field 'mTagName'", TextView.class);
    target.mViceTagName = Utils.findRequiredViewAsType(source, R.id.gln, "field 'mViceTagName'", TextView.class);
    target.mTagDesc = Utils.findRequiredViewAsType(source, R.id.gl3, "field 'mTagDesc'", TextView.class);
    target.activityText = Utils.findRequiredViewAsType(source, R.id.e1j, "field 'activityText'", TextView.class);
    target.hashtagLayout = Utils.findRequiredViewAsType(source, R.id.f48, "field 'hashtagLayout'", ViewGroup.class);
    target.hashTagIcon = Utils.findRequiredViewAsType(source, R.id.f44, "field 'hashTagIcon'", ImageView.class);
    target.videoGalleryUnitGroup = Utils.findRequiredViewAsType(source, R.id.h58, "field 'videoGalleryUnitGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SearchHashtagViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagName = null;
    target.mViceTagName = null;
    target.mTagDesc = null;
    target.activityText = null;
    target.hashtagLayout = null;
    target.hashTagIcon = null;
    target.videoGalleryUnitGroup = null;
  }
}

/*
 * Looks up the music row's four view fields by id and clears them on unbind.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SearchMusicViewHolder_ViewBinding implements Unbinder {
  private SearchMusicViewHolder target;

  public SearchMusicViewHolder_ViewBinding(SearchMusicViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the layout lacks the id or the view has another type.
    target.mMusicName = Utils.findRequiredViewAsType(source, R.id.ftv, "field 'mMusicName'", TextView.class);
    target.mMusicViceName = Utils.findRequiredViewAsType(source, R.id.fu3, "field 'mMusicViceName'", TextView.class);
    target.mMusicDesc = Utils.findRequiredViewAsType(source, R.id.ftm, "field 'mMusicDesc'", TextView.class);
    target.videoGalleryUnitGroup = Utils.findRequiredViewAsType(source, R.id.h58, "field 'videoGalleryUnitGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SearchMusicViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicName = null;
    target.mMusicViceName = null;
    target.mMusicDesc = null;
    target.videoGalleryUnitGroup = null;
  }
}

/*
 * Connects DraftEntranceViewHolder's view fields to views looked up by id in the item layout, and
 * clears them again on unbind.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class DraftEntranceViewHolder_ViewBinding implements Unbinder {
  private DraftEntranceViewHolder target;

  public DraftEntranceViewHolder_ViewBinding(DraftEntranceViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, so a layout without these views fails during
    // construction.
    target.mVideoCoverView =
        Utils.findRequiredViewAsType(source, R.id.h4t, "field 'mVideoCoverView'",
            HSImageView.class);
    target.mBlur = Utils.findRequiredView(source, R.id.e9_, "field 'mBlur'");
  }

  @Override
  public void unbind() {
    DraftEntranceViewHolder target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoCoverView = null;
    target.mBlur = null;
  }
}

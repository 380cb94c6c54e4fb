/*
 * Looks up the mLivingView text view for a VigoFollowViewHolder, throwing if the layout lacks it,
 * and clears that field again on unbind.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class VigoFollowViewHolder_ViewBinding implements Unbinder {
  private VigoFollowViewHolder target;

  public VigoFollowViewHolder_ViewBinding(VigoFollowViewHolder target, View source) {
    this.target = target;

    target.mLivingView = Utils.findRequiredViewAsType(source, R.id.gvy, "field 'mLivingView'", TextView.class);
  }

  @Override
  public void unbind() {
    VigoFollowViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLivingView = null;
  }
}

/*
 * Looks up the required ViewFlipper by id in the source view and assigns it to the holder's field.
 * unbind clears that field and the holder reference, and throws IllegalStateException if called
 * twice.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class LiveRankViewHolder_ViewBinding implements Unbinder {
  private LiveRankViewHolder holder;

  public LiveRankViewHolder_ViewBinding(LiveRankViewHolder target, View source) {
    this.holder = target;
    target.mHeadlinesFlipper = Utils.findRequiredViewAsType(source, R.id.f5b, "field 'mHeadlinesFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    LiveRankViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mHeadlinesFlipper = null;
  }
}

/*
 * Looks up the required RecyclerView by id in the source view and assigns it to the holder's
 * field. unbind clears that field and the stored holder, and a second unbind throws
 * IllegalStateException.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class LiveFollowViewHolder_ViewBinding implements Unbinder {
  private LiveFollowViewHolder holder;

  public LiveFollowViewHolder_ViewBinding(LiveFollowViewHolder target, View source) {
    this.holder = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.g6v, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveFollowViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mRecyclerView = null;
  }
}

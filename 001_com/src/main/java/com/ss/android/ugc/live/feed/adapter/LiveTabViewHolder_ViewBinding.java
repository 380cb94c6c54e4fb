/*
 * Looks up the required LiveTabIndicator by id in the source view and assigns it to the holder's
 * field. unbind clears it and drops the holder, and throws IllegalStateException on a second call.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.feed.widget.LiveTabIndicator;

public class LiveTabViewHolder_ViewBinding implements Unbinder {
  private LiveTabViewHolder holder;

  public LiveTabViewHolder_ViewBinding(LiveTabViewHolder target, View source) {
    this.holder = target;
    target.mLiveIndicator = Utils.findRequiredViewAsType(source, R.id.gkf, "field 'mLiveIndicator'", LiveTabIndicator.class);
  }

  @Override
  public void unbind() {
    LiveTabViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mLiveIndicator = null;
  }
}

/*
 * ButterKnife binding for LiveRecordFragment: the constructor finds the required RecyclerView in
 * the inflated view and assigns it, and unbind clears the field again.
 */
package com.ss.android.ugc.live.profile.liverecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class LiveRecordFragment_ViewBinding implements Unbinder {
  private LiveRecordFragment target;

  public LiveRecordFragment_ViewBinding(LiveRecordFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a RecyclerView.
    target.liveRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.fhy, "field 'liveRecordRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveRecordFragment target = this.target;
    // Unbinding twice is rejected, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRecordRecyclerView = null;
  }
}

/*
 * Binds SearchResultListFragment's status view and recycler view by id under the given root, and
 * throws if either view is missing or has the wrong type. unbind nulls both fields and throws if
 * it is called a second time.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.FixFlingRecyclerView;

public class SearchResultListFragment_ViewBinding implements Unbinder {
  private SearchResultListFragment target;

  /**
   * No click handlers are bound, so only target is kept for unbind.
   */
  public SearchResultListFragment_ViewBinding(SearchResultListFragment target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.giq, "field 'mStatusView'", LoadingStatusView.class);
    target.mFixFlingRecyclerView = Utils.findRequiredViewAsType(source, R.id.g6v, "field 'mFixFlingRecyclerView'", FixFlingRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mFixFlingRecyclerView = null;
  }
}

/*
 * Binds and releases tabView for SearchNavSuggestViewHolder. The constructor looks up R.id.gkp in
 * the source view as a RecyclerView and assigns it, and unbind clears it.
 */
package com.ss.android.ugc.live.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SearchNavSuggestViewHolder_ViewBinding implements Unbinder {
  private SearchNavSuggestViewHolder target;

  public SearchNavSuggestViewHolder_ViewBinding(SearchNavSuggestViewHolder target, View source) {
    this.target = target;

    target.tabView = Utils.findRequiredViewAsType(source, R.id.gkp, "field 'tabView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchNavSuggestViewHolder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
  }
}

/*
 * Finds the flow layout that holds the recommended words and assigns it to the
 * SearchResultRecWordViewHolder field, and clears that field again on unbind.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.LimitWrapLineFlowLayout;

public class SearchResultRecWordViewHolder_ViewBinding implements Unbinder {
  private SearchResultRecWordViewHolder target;

  public SearchResultRecWordViewHolder_ViewBinding(SearchResultRecWordViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a LimitWrapLineFlowLayout.
    target.recWordContainer = Utils.findRequiredViewAsType(source, R.id.g5d, "field 'recWordContainer'", LimitWrapLineFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultRecWordViewHolder target = this.target;
    // Guards against a second unbind. The first call nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recWordContainer = null;
  }
}

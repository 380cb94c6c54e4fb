/*
 * Binds and releases the title TextView for SearchRecommendTitleViewHolder; the lookup by
 * R.id.title needs a TextView in the source view.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class SearchRecommendTitleViewHolder_ViewBinding implements Unbinder {
  private SearchRecommendTitleViewHolder target;

  public SearchRecommendTitleViewHolder_ViewBinding(SearchRecommendTitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchRecommendTitleViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}

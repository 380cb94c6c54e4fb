/*
 * Binds and releases the four views of SearchResultCircleItemViewHolder. The constructor finds
 * each id in the source view as the field's type, and unbind sets every field back to null.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class SearchResultCircleItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultCircleItemViewHolder target;

  public SearchResultCircleItemViewHolder_ViewBinding(SearchResultCircleItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the lookup fail during construction.
    target.circleIcon = Utils.findRequiredViewAsType(source, R.id.fs1, "field 'circleIcon'", HSImageView.class);
    target.circleTitle = Utils.findRequiredViewAsType(source, R.id.fss, "field 'circleTitle'", TextView.class);
    target.countDesc = Utils.findRequiredViewAsType(source, R.id.fs6, "field 'countDesc'", TextView.class);
    target.circleDesc = Utils.findRequiredViewAsType(source, R.id.frt, "field 'circleDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultCircleItemViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleIcon = null;
    target.circleTitle = null;
    target.countDesc = null;
    target.circleDesc = null;
  }
}

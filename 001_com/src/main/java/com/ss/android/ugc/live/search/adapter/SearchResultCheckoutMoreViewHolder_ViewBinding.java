/*
 * Binds and releases the three click targets of SearchResultCheckoutMoreViewHolder. The
 * constructor looks up each id in the source view as the field's type, and unbind clears them.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SearchResultCheckoutMoreViewHolder_ViewBinding implements Unbinder {
  private SearchResultCheckoutMoreViewHolder target;

  public SearchResultCheckoutMoreViewHolder_ViewBinding(
      SearchResultCheckoutMoreViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view found is of another type.
    target.checkoutText = Utils.findRequiredViewAsType(source, R.id.ega, "field 'checkoutText'", TextView.class);
    target.checkoutLayout = Utils.findRequiredViewAsType(source, R.id.eg_, "field 'checkoutLayout'", ViewGroup.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.f86, "field 'searchIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultCheckoutMoreViewHolder target = this.target;
    // Calling unbind a second time throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkoutText = null;
    target.checkoutLayout = null;
    target.searchIcon = null;
  }
}

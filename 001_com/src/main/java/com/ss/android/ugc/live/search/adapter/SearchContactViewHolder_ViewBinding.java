/*
 * Binds the contact holder's text view by id on construction and clears it on unbind; a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class SearchContactViewHolder_ViewBinding implements Unbinder {
  private SearchContactViewHolder target;

  @Override
  public void unbind() {
    SearchContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactDescription = null;
  }

  public SearchContactViewHolder_ViewBinding(SearchContactViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed text view makes construction fail with an exception naming the
    // field.
    target.contactDescription = Utils.findRequiredViewAsType(source, R.id.text, "field 'contactDescription'", TextView.class);
  }
}

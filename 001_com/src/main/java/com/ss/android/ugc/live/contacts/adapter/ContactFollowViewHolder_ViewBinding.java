/*
 * Extends the parent's binding to also look up the contact icon. unbind clears that field and then
 * delegates to the parent's unbind.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder_ViewBinding;

public class ContactFollowViewHolder_ViewBinding extends FollowViewHolder_ViewBinding {
  private ContactFollowViewHolder target;

  public ContactFollowViewHolder_ViewBinding(ContactFollowViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.iconContact = Utils.findRequiredViewAsType(source, R.id.f7h, "field 'iconContact'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactFollowViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // A second unbind throws here, before the parent's unbind runs.
    this.target = null;

    target.iconContact = null;

    super.unbind();
  }
}

/*
 * Looks up each of the nine section containers of the base feed holder by id in the source view
 * and assigns them to its fields, and unbind releases all of them. Each lookup uses a
 * required-view helper that fails when the id is absent from the layout, so every container must
 * exist in any layout this holder inflates.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CircleFeedBaseViewHolder_ViewBinding implements Unbinder {
  private CircleFeedBaseViewHolder holder;

  public CircleFeedBaseViewHolder_ViewBinding(CircleFeedBaseViewHolder target, View source) {
    super();
    this.holder = target;
    // Assignment order follows the field order in the holder, from the user section down to the
    // comment input.
    target.userContainer = Utils.findRequiredViewAsType(source, R.id.bjv, "field \'userContainer\'", ViewGroup.class);
    target.debateContainer = Utils.findRequiredViewAsType(source, R.id.ai9, "field \'debateContainer\'", ViewGroup.class);
    target.desContainer = Utils.findRequiredViewAsType(source, R.id.en5, "field \'desContainer\'", ViewGroup.class);
    target.goodsContainer = Utils.findRequiredViewAsType(source, R.id.aqv, "field \'goodsContainer\'", ViewGroup.class);
    target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.fpp, "field \'mediaContainer\'", ViewGroup.class);
    target.sendFlameContainer = Utils.findRequiredViewAsType(source, R.id.b_o, "field \'sendFlameContainer\'", ViewGroup.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.ei6, "field \'commentContainer\'", ViewGroup.class);
    target.operatorContainer = Utils.findRequiredViewAsType(source, R.id.e_0, "field \'operatorContainer\'", ViewGroup.class);
    target.commentInputContainer = Utils.findRequiredViewAsType(source, R.id.eif, "field \'commentInputContainer\'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // The holder reference is cleared on the first unbind, so a second call finds null and throws.
    CircleFeedBaseViewHolder target = this.holder;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.holder = null;
    // Nulling the fields drops the holder's references into the view tree.
    target.userContainer = null;
    target.debateContainer = null;
    target.desContainer = null;
    target.goodsContainer = null;
    target.mediaContainer = null;
    target.sendFlameContainer = null;
    target.commentContainer = null;
    target.operatorContainer = null;
    target.commentInputContainer = null;
  }
}

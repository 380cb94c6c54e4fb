/*
 * Binds the single title TextView of a CommentTitleViewHolder by id and clears it on unbind.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CommentTitleViewHolder_ViewBinding implements Unbinder {
  private CommentTitleViewHolder target;

  public CommentTitleViewHolder_ViewBinding(CommentTitleViewHolder target, View source) {
    this.target = target;

    target.mType = Utils.findRequiredViewAsType(source, R.id.h1d, "field 'mType'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentTitleViewHolder target = this.target;
    // A second unbind throws here, because target was already set to null by the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mType = null;
  }
}

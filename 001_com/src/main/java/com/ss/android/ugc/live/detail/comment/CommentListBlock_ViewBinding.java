/*
 * Butter Knife binding that fills CommentListBlock's recycler view and loading view from the
 * inflated source view, then clears both on unbind.
 */
package com.ss.android.ugc.live.detail.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CommentListBlock_ViewBinding implements Unbinder {
  private CommentListBlock target;

  public CommentListBlock_ViewBinding(CommentListBlock target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fi7, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.eik, "field 'loading'");
  }

  @Override
  public void unbind() {
    CommentListBlock target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
  }
}

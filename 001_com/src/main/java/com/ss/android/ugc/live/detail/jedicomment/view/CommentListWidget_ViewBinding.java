/*
 * Binds CommentListWidget's recyclerView and loading views from source by id, throwing
 * IllegalStateException if either is absent or if recyclerView is not a RecyclerView; unbind()
 * nulls both fields and throws on a second call.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class CommentListWidget_ViewBinding implements Unbinder {
  private CommentListWidget target;

  public CommentListWidget_ViewBinding(CommentListWidget target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fi7, "field 'recyclerView'", RecyclerView.class);
    // loading is stored as a plain View, with no type check.
    target.loading = Utils.findRequiredView(source, R.id.eik, "field 'loading'");
  }

    @Override
  public void unbind() {
    CommentListWidget target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.recyclerView = null;
      target.loading = null;
    }
  }
}

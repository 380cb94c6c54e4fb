/*
 * Binds CommentPermissionBlock's title and value views from the inflated layout and sends clicks
 * on a third view to its onClickDesc. unbind clears the fields, the listener and the stored
 * target.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.RedDotTextView;

public class CommentPermissionBlock_ViewBinding implements Unbinder {
  private CommentPermissionBlock target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View descView;

  public CommentPermissionBlock_ViewBinding(final CommentPermissionBlock target, View source) {
    this.target = target;

    // Each lookup fails if no view has the id or if the view has another type.
    target.commentPermissionTitle = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'commentPermissionTitle'", RedDotTextView.class);
    target.currentCommentPermission = Utils.findRequiredViewAsType(source, R.id.gmk, "field 'currentCommentPermission'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
    descView = view;
    // DebouncingOnClickListener ignores a repeated click until the click already in progress has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDesc();
      }
    });
  }

  @Override
  public void unbind() {
    CommentPermissionBlock target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentPermissionTitle = null;
    target.currentCommentPermission = null;

    // The anonymous listener holds the final target, so the listener must be removed to let go of
    // it; nulling the fields alone would not do that.
    descView.setOnClickListener(null);
    descView = null;
  }
}

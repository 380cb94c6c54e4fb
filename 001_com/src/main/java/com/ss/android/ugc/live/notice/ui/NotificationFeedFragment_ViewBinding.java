/*
 * Binds NotificationFeedFragment's list, swipe-refresh layout and push-permission banner to views
 * found by id, failing if any id is missing or has the wrong type. unbind() clears those fields
 * and the target, and a second call throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class NotificationFeedFragment_ViewBinding implements Unbinder {
  private NotificationFeedFragment target;

  @Override
  public void unbind() {
    NotificationFeedFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.perOpenView = null;
  }

  public NotificationFeedFragment_ViewBinding(NotificationFeedFragment target, View source) {
    this.target = target;
    // Each lookup fails if the view is absent or has the wrong type, so the layout must provide
    // all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fvv, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fvy, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.perOpenView = Utils.findRequiredViewAsType(source, R.id.fzh, "field 'perOpenView'", NoticePushPerOpenView.class);
  }
}

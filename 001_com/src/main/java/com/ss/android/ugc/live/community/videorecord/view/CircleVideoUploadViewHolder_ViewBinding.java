/*
 * Connects CircleVideoUploadViewHolder's fields to views found in the row layout and routes clicks
 * on the delete and retry views to onDelete and onRefresh. The constructor does all lookups and
 * listener setup at once. unbind() clears the holder's fields and detaches both listeners, and may
 * run only once per binding.
 */
package com.ss.android.ugc.live.community.videorecord.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.widgets.customviews.AnimateHorizontalProgressBar;

public class CircleVideoUploadViewHolder_ViewBinding implements Unbinder {
  private CircleVideoUploadViewHolder target;

  /**
   * Kept here so unbind() can still remove the click listeners after the holder's fields have been
   * nulled.
   */
  private View deleteItemView;
  private View refreshPublishView;

  public CircleVideoUploadViewHolder_ViewBinding(final CircleVideoUploadViewHolder target,
                                                 View view) {
    this.target = target;

    // The required-view lookups throw if a view is missing or has the wrong type, naming the
    // quoted field in the message.
    target.preloadImage = Utils.findRequiredViewAsType(view, R.id.g00,  "field 'preloadImage'", HSImageView.class);
    target.publishText = Utils.findRequiredViewAsType(view, R.id.g2u, "field 'publishText'", TextView.class);
    View view1 = Utils.findRequiredView(view, R.id.emy, "field 'deleteItem' and method 'onDelete'");
    target.deleteItem = view1;
    deleteItemView = view1;
    // The debouncing listener ignores clicks that arrive right after an accepted one, so a double
    // tap notifies the listener once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });

    View view2 = Utils.findRequiredView(view, R.id.g79, "field 'refreshPublish' and method 'onRefresh'");
    target.refreshPublish = view2;
    refreshPublishView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });

    target.progressBar = Utils.findRequiredViewAsType(view, R.id.e44, "field 'progressBar'", AnimateHorizontalProgressBar.class);
  }

  @Override
  public void unbind() {
    CircleVideoUploadViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.preloadImage = null;
    target.publishText = null;
    target.deleteItem = null;
    target.refreshPublish = null;
    target.progressBar = null;

    // Listeners are detached so the views no longer hold references to the holder.
    deleteItemView.setOnClickListener(null);
    deleteItemView = null;
    refreshPublishView.setOnClickListener(null);
    refreshPublishView = null;

  }
}

/*
 * Connects a CirclePicTextUploadViewHolder to its inflated layout. The constructor looks up six
 * views under source and stores them in the holder's fields. It also wires the delete and refresh
 * views to the holder's delete and onRefresh methods. unbind reverses all of this once. The two
 * clickable views are also kept in this object's own fields, so unbind can still remove their
 * listeners after it has nulled the holder's fields.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.community.widgets.customviews.AnimateHorizontalProgressBar;

public class CirclePicTextUploadViewHolder_ViewBinding implements Unbinder {
  private CirclePicTextUploadViewHolder target;

  private View deleteItemView;

  private View refreshPublishView;

  public CirclePicTextUploadViewHolder_ViewBinding(final CirclePicTextUploadViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the view is missing or
    // has another type, so a layout mismatch shows up when binding, not later as a null field.
    target.preloadImage = Utils
        .findRequiredViewAsType(source, R.id.g00, "field 'preloadImage'", SimpleDraweeView.class);
    target.publishText = Utils
        .findRequiredViewAsType(source, R.id.g2u, "field 'publishText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emy, "field 'deleteItem' and method 'delete'");
    target.deleteItem = view;
    deleteItemView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs delete only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils
        .findRequiredView(source, R.id.g79, "field 'refreshPublish' and method 'onRefresh'");
    target.refreshPublish = view;
    refreshPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefresh();
      }
    });
    target.textPic = Utils
        .findRequiredViewAsType(source, R.id.gmi, "field 'textPic'", TextView.class);
    target.progressBar = Utils
        .findRequiredViewAsType(source, R.id.e44, "field 'progressBar'", AnimateHorizontalProgressBar.class);
  }

  @Override
  public void unbind() {
    CirclePicTextUploadViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preloadImage = null;
    target.publishText = null;
    target.deleteItem = null;
    target.refreshPublish = null;
    target.textPic = null;
    target.progressBar = null;

    deleteItemView.setOnClickListener(null);
    deleteItemView = null;
    refreshPublishView.setOnClickListener(null);
    refreshPublishView = null;
  }
}

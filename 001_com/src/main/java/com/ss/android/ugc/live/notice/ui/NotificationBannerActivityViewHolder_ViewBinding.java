/*
 * Wires the banner activity view holder's fields to views in its layout and sends clicks on the
 * avatar, the name and a cell view to the holder's single `onClick(View)`. That method tells the
 * three apart by view id. `unbind` clears the fields and detaches the three listeners. A second
 * call throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;

public class NotificationBannerActivityViewHolder_ViewBinding implements Unbinder {
  private NotificationBannerActivityViewHolder target;

  private View viewAvatar;

  private View viewName;

  /**
   * The cell view has no field in the holder. It is kept only so its listener can be removed in
   * `unbind`.
   */
  private View viewCell;

  public NotificationBannerActivityViewHolder_ViewBinding(
      final NotificationBannerActivityViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.f4q, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = Utils.castView(view, R.id.f4q, "field 'mAvatar'", VHeadView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so that `onClick` can branch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ful, "field 'mName' and method 'onClick'");
    target.mName = Utils.castView(view, R.id.ful, "field 'mName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mJoin = Utils.findRequiredViewAsType(source, R.id.feb, "field 'mJoin'", TextView.class);
    target.mActivityTextView = Utils.findRequiredViewAsType(source, R.id.e1f, "field 'mActivityTextView'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.f86, "field 'mImage'", HSImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mTitle'",
        TextView.class);
    // Only the click method is bound for this id, so a layout missing it still fails here even
    // though no field needs it.
    view = Utils.findRequiredView(source, R.id.g_r, "method 'onClick'");
    viewCell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationBannerActivityViewHolder target = this.target;
    // Clearing `target` first makes any later `unbind` call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mJoin = null;
    target.mActivityTextView = null;
    target.mImage = null;
    target.mTitle = null;

    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewCell.setOnClickListener(null);
    viewCell = null;
  }
}

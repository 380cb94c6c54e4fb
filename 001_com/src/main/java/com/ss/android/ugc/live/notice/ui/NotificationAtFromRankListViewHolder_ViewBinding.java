/*
 * Looks up the rank-list notification item's child views in the inflated layout, assigns them to
 * the view holder's fields, and routes their clicks to the holder's handler methods. The
 * constructor does all the binding in one pass. `unbind` reverses it: it nulls the fields and
 * detaches every listener the constructor installed. It can run only once per binding object.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.moment.widget.SquareTextView;

public class NotificationAtFromRankListViewHolder_ViewBinding implements Unbinder {
  private NotificationAtFromRankListViewHolder target;

  /**
   * The four clickable views are kept here so that `unbind` can remove their listeners after the
   * holder's fields have already been cleared.
   */
  private View viewHeadView;

  private View viewContentView;

  private View viewCommentContent;

  private View viewThumbLayout;

  public NotificationAtFromRankListViewHolder_ViewBinding(final NotificationAtFromRankListViewHolder target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the layout lacks this id, so a layout missing any bound view
    // fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
    target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
    viewHeadView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one tap calls `onClickHead` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.ek7, "field 'contentView' and method 'onContentClicked'");
    target.contentView = Utils.castView(view, R.id.ek7, "field 'contentView'", AutoRTLTextView.class);
    viewContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentClicked();
      }
    });
    target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
    // The comment text and the main content view both lead to `onContentClicked`, so tapping
    // either area behaves the same.
    view = Utils.findRequiredView(source, R.id.ek8, "field 'commentContent' and method 'onContentClicked'");
    target.commentContent = Utils.castView(view, R.id.ek8, "field 'commentContent'", TextView.class);
    viewCommentContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentClicked();
      }
    });
    target.coverView = Utils.findRequiredViewAsType(source, R.id.f86, "field 'coverView'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ejx, "field 'contentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.gn3, "field 'thumbLayout' and method 'onCoverClicked'");
    target.thumbLayout = Utils.castView(view, R.id.gn3, "field 'thumbLayout'", RelativeLayout.class);
    viewThumbLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoverClicked();
      }
    });
    target.thumbText = Utils.findRequiredViewAsType(source, R.id.gn4, "field 'thumbText'", SquareTextView.class);
    // `contentRoot` is bound as a plain View because no view-specific type is needed for it.
    target.contentRoot = Utils.findRequiredView(source, R.id.ek5, "field 'contentRoot'");
  }

  @Override
  public void unbind() {
    NotificationAtFromRankListViewHolder target = this.target;
    // A second call finds `target` already null and throws, which exposes duplicate unbinding
    // instead of silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.contentView = null;
    target.contentViewTime = null;
    target.commentContent = null;
    target.coverView = null;
    target.contentLayout = null;
    target.thumbLayout = null;
    target.thumbText = null;
    target.contentRoot = null;

    // Listeners are detached so that the views no longer reference anonymous classes holding the
    // old target.
    viewHeadView.setOnClickListener(null);
    viewHeadView = null;
    viewContentView.setOnClickListener(null);
    viewContentView = null;
    viewCommentContent.setOnClickListener(null);
    viewCommentContent = null;
    viewThumbLayout.setOnClickListener(null);
    viewThumbLayout = null;
  }
}

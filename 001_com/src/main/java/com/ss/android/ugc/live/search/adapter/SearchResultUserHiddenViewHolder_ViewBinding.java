/*
 * Connects the views of the hidden-users card to SearchResultUserHiddenViewHolder. Four views get
 * the same debounced click listener, which calls onClick with the tapped view. Three of those four
 * views are also stored in holder fields, and the avatar group is stored without a listener.
 * unbind clears the holder fields and removes every listener, and it may run only once.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.search.v2.view.RoundHeaderListLayout;

public class SearchResultUserHiddenViewHolder_ViewBinding implements Unbinder {
  private SearchResultUserHiddenViewHolder target;

  private View rightArrowView;

  private View containerView;

  private View titleView;

  /**
   * Has a click listener but no holder field, so it is kept here only so unbind can remove that
   * listener.
   */
  private View moreView;

  public SearchResultUserHiddenViewHolder_ViewBinding(
      final SearchResultUserHiddenViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, and each cast throws on a wrong view
    // type.
    view = Utils.findRequiredView(source, R.id.g8l, "field 'rightArrow' and method 'onClick'");
    target.rightArrow = Utils.castView(view, R.id.g8l, "field 'rightArrow'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ejl, "field 'container' and method 'onClick'");
    target.container = Utils.castView(view, R.id.ejl, "field 'container'", RelativeLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft8, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.ft8, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar group is only assigned. It gets no listener, so taps on the avatars themselves
    // are not routed to onClick.
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.f5k, "field 'mViewGroup'", RoundHeaderListLayout.class);
    view = Utils.findRequiredView(source, R.id.f86, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultUserHiddenViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightArrow = null;
    target.container = null;
    target.title = null;
    target.mViewGroup = null;

    // All four listeners are removed so the views no longer reference the holder through them.
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

/*
 * Binds SearchActivity's annotated fields to views under a given root and wires both close buttons
 * to onCancel; unbind undoes both. The constructor looks up every view as required, so a layout
 * missing any of the ids fails at bind time rather than later.
 */
package com.ss.android.ugc.live.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewCancel;

  private View viewSlideBack;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.gbf, "field 'searchEt'", EditText.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.gbm, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.gbx, "field 'searchSwipeRefresh'", SwipeRefreshLayout.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.g5t, "field 'recommendRecyclerView'", RecyclerView.class);
    // Both buttons get a DebouncingOnClickListener, which ignores repeat clicks in quick
    // succession, and both call onCancel.
    view = Utils.findRequiredView(source, R.id.e6y, "field 'slideBackBtn' and method 'onCancel'");
    target.slideBackBtn = view;
    // Kept apart from the target's field so unbind can still detach the listener after nulling the
    // target's fields.
    viewSlideBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed4, "field 'cancelBtn' and method 'onCancel'");
    target.cancelBtn = view;
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchRecyclerView = null;
    target.searchSwipeRefresh = null;
    target.recommendRecyclerView = null;
    target.slideBackBtn = null;
    target.cancelBtn = null;

    viewSlideBack.setOnClickListener(null);
    viewSlideBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

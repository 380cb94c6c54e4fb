/*
 * Connects a MovieCircleFragment to views of its inflated layout. The constructor looks up four
 * views by id and stores them in the fragment's fields, and it routes one view's clicks to
 * onClickBack. unbind later clears those fields and that listener, and it may run only once per
 * binding.
 */
package com.ss.android.ugc.live.movie.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout;
import com.ss.android.ugc.boom.R;

public final class MovieCircleFragment_ViewBinding implements Unbinder {
  private MovieCircleFragment target;

  private View backView;

  public MovieCircleFragment_ViewBinding(final MovieCircleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.gjy, "field 'swipeRefresh'", I18nSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.g6w, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredView(source, R.id.go7, "field 'titleLayout'");
    view = Utils.findRequiredView(source, R.layout.bor, "method 'onClickBack'");
    backView = view;
    // The debouncing listener ignores further clicks that arrive too soon after one it has
    // handled, so a fast double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MovieCircleFragment target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.title = null;
    target.titleLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the fragment
    // can be freed even if the view lives on.
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the withdraw record screen's title, list, swipe layout and status view into the activity's
 * fields, and sends clicks on the title-bar back view to onTitleBarBackClick. The activity's
 * onCreate uses these fields right after binding, so this constructor must run before that code.
 * Only the back view is kept here, so that unbind can drop its listener; the other views are
 * released by nulling the target's fields.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout;
import com.ss.android.ugc.live.wallet.R;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  private View backView;

  /**
   * Searches the whole window, starting from its decor view.
   */
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawRecordActivity_ViewBinding(final WithdrawRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is missing or has a different
    // type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fhy, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.gjy, "field 'mSwipeRefreshLayout'", I18nSwipeRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.giq, "field 'mStatusView'", LoadingStatusView.class);
    View view;
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onTitleBarBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBarBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mStatusView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds WithdrawFragment's annotated fields to views in the inflated layout. It routes clicks on
 * the commit view and the back view to the fragment's onClick through debouncing listeners. unbind
 * undoes this by nulling the fields and detaching both listeners. The binding can be cleared once
 * only.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.wallet.R;

public class WithdrawFragment_ViewBinding implements Unbinder {
  private WithdrawFragment target;

  private View commitView;
  private View backView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if a view is missing or has the wrong
   * type. The description strings only appear in that error.
   */
  public WithdrawFragment_ViewBinding(final WithdrawFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.aby, "field 'mAvatar'", ImageView.class);
    target.mWithdrawAmount = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h94, "field 'mWithdrawAmount'", EditText.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.ej3, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = view;
    commitView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap cannot start two
    // withdrawals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mWithdrawPlatformTv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h99, "field 'mWithdrawPlatformTv'", TextView.class);
    // The back view is only kept here so unbind can detach its listener. The fragment has no field
    // for it.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAvatar = null;
    target.mWithdrawAmount = null;
    target.mCommitView = null;
    target.mWithdrawPlatformTv = null;

    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

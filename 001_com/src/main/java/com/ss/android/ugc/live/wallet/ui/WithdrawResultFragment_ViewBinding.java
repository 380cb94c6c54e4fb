/*
 * Binds the result fragment's title, name, amount and prompt text views, and routes clicks on two
 * different views, backView and doneView, to the same onClickBack method. Both clicked views are
 * kept so that unbind can remove their listeners. There is no single-argument constructor, so the
 * caller must pass the fragment's inflated root as the source.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.wallet.R;

public class WithdrawResultFragment_ViewBinding implements Unbinder {
  private WithdrawResultFragment target;

  private View backView;

  private View doneView;

  public WithdrawResultFragment_ViewBinding(final WithdrawResultFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mWithdrawName = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h98, "field 'mWithdrawName'", TextView.class);
    target.mWithdrawAmount = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h94, "field 'mWithdrawAmount'", TextView.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.g2n, "field 'mPromptView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // A second listener on a different view, also calling onClickBack, matching the two ids in the
    // fragment's @OnClick.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.h95, "method 'onClickBack'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawResultFragment target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWithdrawName = null;
    target.mWithdrawAmount = null;
    target.mPromptView = null;

    // Drops both listeners so neither view keeps the fragment reachable through its anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}

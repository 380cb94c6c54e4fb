/*
 * Binds the money, time and status text views of one withdraw record row into its view holder, and
 * clears them on unbind. The holder's constructor creates one through ButterKnife.bind, so each
 * inflated row gets its own binding.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class WithdrawRecordAdapter$WithdrawRecordVH_ViewBinding implements Unbinder {
  private WithdrawRecordAdapter.WithdrawRecordVH target;

  public WithdrawRecordAdapter$WithdrawRecordVH_ViewBinding(WithdrawRecordAdapter.WithdrawRecordVH target,
      View source) {
    this.target = target;

    target.mMoney = Utils.findRequiredViewAsType(source, R.id.e3l, "field 'mMoney'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.gim, "field 'mStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordAdapter.WithdrawRecordVH target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoney = null;
    target.mTime = null;
    target.mStatus = null;
  }
}

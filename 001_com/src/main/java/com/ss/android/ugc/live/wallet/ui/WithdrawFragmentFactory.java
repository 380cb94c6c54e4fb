/*
 * Picks the withdraw screen: exactly "yunzhanghu" gives BankWithdrawFragment, and any other value,
 * null included, gives WithdrawFragment with fromWhere passed on.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

public class WithdrawFragmentFactory {
    public static Fragment getWithdrawFragment(String fromWhere) {
        if (TextUtils.equals(fromWhere, "yunzhanghu")) {
            return BankWithdrawFragment.newInstance();
        }
        return WithdrawFragment.newInstance(fromWhere);
    }
}

/*
 * Click listener that holds its AccountSwitchBlock. onClick hands itself to
 * AccountSwitchClickLancet, which calls back handleClick, so the block opens account switching
 * before the click is logged.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

final class AccountSwitchClickListener implements View.OnClickListener {
    private final AccountSwitchBlock accountSwitchBlock;

    AccountSwitchClickListener(AccountSwitchBlock accountSwitchBlock) {
        this.accountSwitchBlock = accountSwitchBlock;
    }

    @Override
    public void onClick(View view) {
        AccountSwitchClickLancet.onClickView(this, view);
    }

    public void handleClick(View view) {
        accountSwitchBlock.openAccountSwitchManagement(view);
    }
}

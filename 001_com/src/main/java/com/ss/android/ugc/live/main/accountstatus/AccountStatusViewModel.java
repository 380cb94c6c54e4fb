/*
 * Starts an account-status query and stores the returned sensitivity in the ACCOUNT_STATUS
 * preference.
 */
package com.ss.android.ugc.live.main.accountstatus;

import com.bytedance.router.util.Logger;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class AccountStatusViewModel extends RxViewModel {
    private AccountStatusRepository repository;

    public AccountStatusViewModel(AccountStatusRepository repository) {
        this.repository = repository;
    }

    public void checkAccountStatus() {
        // On failure only a log line is written, so the value stored by an earlier run is kept;
        // the subscription is handed to register.
        register(repository.queryAccountStatus()
            .subscribe(accountStatus -> PreferenceKeys.ACCOUNT_STATUS.setValue(accountStatus.getSensiTivity()),
                throwable -> Logger.e("alexlee", "error msg: " + throwable.toString())));
    }
}

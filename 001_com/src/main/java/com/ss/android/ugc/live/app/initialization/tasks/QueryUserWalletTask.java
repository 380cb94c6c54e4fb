/*
 * At the feedEnd stage on a background track, asks the user manager to query the user and wallet.
 * This happens only when the user center reports a logged-in user; otherwise execute does nothing.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(
        constrains = "mainProcess",
        stage = "feedEnd",
        track = "background"
)
public class QueryUserWalletTask extends BootTask implements ExecutableTask {
    private Lazy<IUserCenter> userCenterLazy;
    private Lazy<IUserManager> userManagerLazy;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public void execute() {
        // The user manager's Lazy is resolved only for a logged-in user, so logged-out launches
        // never create it.
        if (this.userCenterLazy.get().isLogin()) {
            this.userManagerLazy.get().queryUserAndWallet();
        }

    }

    public QueryUserWalletTask(Lazy<IUserCenter> userCenterLazy, Lazy<IUserManager> userManagerLazy) {
        this.userCenterLazy = userCenterLazy;
        this.userManagerLazy = userManagerLazy;
    }
}

/*
 * Updater over the user center's current user: initUserKey ignores its id, and applyUpdate writes
 * user back through IUserCenter.update, then calls any non-null callback.
 */
package com.ss.android.ugc.user.updater;

import com.ss.android.ugc.core.depend.user.IUserUpdater;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;

public class UserCenterUpdater extends BaseUserUpdater {
    @Override
    public void applyUpdate(IUserUpdaterCallBack back) {
        GraphProvider.combinationGraph().provideIUserCenter().update(user);
        if (back != null) {
            back.onSuccess(user);
        }
    }

    @Override
    public IUserUpdater initUserKey(long userId) {
        IUser iUser = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
        // A current user with id 0 or below leaves user as it was, which is null on a fresh
        // updater.
        if (iUser.getId() > 0) {
            user = User.from(iUser);
        }
        return this;
    }

}

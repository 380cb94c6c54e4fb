/*
 * Updater over an ExtraCache: initUserKey takes the cached User for the id, so setters change the
 * object the cache returned, and applyUpdate hands that object to the callback.
 */
package com.ss.android.ugc.user.updater;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.user.IUserUpdater;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;

public class CacheUserUpdater extends BaseUserUpdater {
    private ExtraCache<Long, IUser> userCache;

    public CacheUserUpdater(ExtraCache<Long, IUser> userCache) {
        this.userCache = userCache;
    }

    @Override
    public void applyUpdate(IUserUpdaterCallBack back) {
        // The callback must not be null, and user is null when the id had no User entry.
        back.onSuccess(user);
    }

    @Override
    public IUserUpdater initUserKey(long userId) {
        IUser iUser = userCache.get(userId);
        if (iUser instanceof User) {
            user = (User) iUser;
        } else {
            user = null;
        }
        return this;
    }

}

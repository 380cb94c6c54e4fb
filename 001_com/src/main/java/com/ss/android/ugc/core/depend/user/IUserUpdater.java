/*
 * Generic user update builder. update takes a field key and a value of any type and returns the
 * updater so calls chain, and initUserKey picks the user by id. applyUpdate reports through a
 * callback whose onError does nothing by default.
 */
package com.ss.android.ugc.core.depend.user;

import com.ss.android.ugc.core.model.user.api.IUser;

public interface IUserUpdater {

    interface IUserUpdaterCallBack {
        void onSuccess(IUser user);

        default void onError(String field) {
        }
    }

    boolean hasAnyUpdate();

    <T> IUserUpdater update(String fieldKey, T fieldValue);

    void applyUpdate(IUserUpdaterCallBack callBack);

    IUserUpdater initUserKey(long userId);
}

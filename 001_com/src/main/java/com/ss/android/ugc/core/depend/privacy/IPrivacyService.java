/*
 * Updates one privacy permission of the user, given by name and a value of any type, and emits the
 * updated user once.
 */
package com.ss.android.ugc.core.depend.privacy;

import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Single;

public interface IPrivacyService {
    <T> Single<IUser> updatePermission(String permissionName, T permissionValue);
}

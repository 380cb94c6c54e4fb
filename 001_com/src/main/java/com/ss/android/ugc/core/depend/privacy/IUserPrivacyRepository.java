/*
 * Sets one privacy permission by name and string value, and emits the server's result once.
 */
package com.ss.android.ugc.core.depend.privacy;

import io.reactivex.Single;

public interface IUserPrivacyRepository {
    Single<Object> setPrivacy(String permissionName, String permissionValue);
}

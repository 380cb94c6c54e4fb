/*
 * Joins an organization by id and emits the untyped result once.
 */
package com.ss.android.ugc.core.depend.user;

import io.reactivex.Single;

public interface OrgUserService {
    Single<Object> joinOrg(String id);
}

/*
 * Creates a follow service for an activity and a user, and destroys one by uid.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.model.user.api.IUser;

public interface IFollowServiceCreateFactory {
    IFollowService createService(FragmentActivity owner, IUser user);

    boolean destroyService(long uid);
}

package com.ss.android.ugc.core.depend.follow.refactor;

import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Observable;

import java.util.List;

/**
 * Follows or unfollows one user for one screen, running the interrupters first.
 */
public interface IFollowService extends Interruptable {
    Observable<FollowState> observeFollowState();

    void updateBindUser(IUser user);

    void act(List<IFollowInterrupter> followInterrupters, PageParams pageParams, String actFrom);
}

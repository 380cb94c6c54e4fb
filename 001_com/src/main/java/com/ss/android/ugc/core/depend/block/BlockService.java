/*
 * Blocks and unblocks users, pages through the blocked list with its extra data, and streams
 * status changes. The void overloads take only a user id and return nothing, while the Single
 * overloads also take secUserId and emit an IUser.
 */
package com.ss.android.ugc.core.depend.block;

import android.arch.lifecycle.LiveData;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.PagingListing;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface BlockService {
    /**
     * (status, id) pairs: status 1 blocked, 0 unblocked.
     */
    Observable<Pair<Integer, String>> getBlockStatusChange();

    PagingListing<User> getBlockList();

    LiveData<Extra> getBlockListExtra();

    void block(long userId);

    void unBlock(long userId);

    Single<IUser> block(long userId, String secUserId);

    Single<IUser> unBlock(long userId, String secUserId);
}

/*
 * Wraps IUserCenter.getCacheUser as an RxJava Function, so a stream of user ids maps to cached
 * users. FollowRedPointViewModel uses it on recent follow relations.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.functions.Function;

final class CacheUserMapper implements Function<Long, IUser> {
    private final IUserCenter userCenter;

    private CacheUserMapper(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    static Function<Long, IUser> create(IUserCenter userCenter) {
        return new CacheUserMapper(userCenter);
    }

    @Override
    public IUser apply(Long userId) {
        return userCenter.getCacheUser(userId);
    }
}

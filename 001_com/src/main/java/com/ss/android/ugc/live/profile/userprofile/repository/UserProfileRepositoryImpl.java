/*
 * Wraps each UserProfileApi call in the same shape: take the response's data field, run the
 * request on the RxJava IO scheduler, and deliver the result on the Android main thread. The
 * returned Observables do no work until a caller subscribes, so callers decide when the request
 * runs.
 */
package com.ss.android.ugc.live.profile.userprofile.repository;

import com.ss.android.ugc.live.profile.myprofile.model.MyProfileInfo;
import com.ss.android.ugc.live.profile.userprofile.api.UserProfileApi;
import com.ss.android.ugc.live.profile.userprofile.data.RecommendUser2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserProfileRepositoryImpl implements UserProfileRepository {

    /**
     * The api.
     */
    private final UserProfileApi userProfileApi;

    public UserProfileRepositoryImpl(UserProfileApi userProfileApi) {
        this.userProfileApi = userProfileApi;
    }

    @Override
    public Observable<MyProfileInfo> queryMyProfileV2Info(String channel) {
        // In RxJava 2, if data is null, map emits a NullPointerException error instead of a value,
        // and the subscriber's error path runs.
        return userProfileApi.queryMyProfileV2Info(channel).map(response -> response.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline as above; the list arrives on the main thread, ready for UI use.
     */
    @Override
    public Observable<List<RecommendUser2>> queryRecUser(long user_id) {
        return userProfileApi.getRecommendUser(user_id).map(response -> response.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> dislikeUser(long userId, long toUserId) {
        return userProfileApi.dislikeUser(userId, toUserId)
                .map(response -> response.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

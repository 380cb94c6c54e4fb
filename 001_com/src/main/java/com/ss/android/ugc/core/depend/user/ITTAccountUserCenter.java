/*
 * Holds the current linked account user and its relation grant. Changes are published on
 * BehaviorSubjects, so a new subscriber gets the latest value at once. Login data comes in through
 * onCollectTTUserInfo and collectTTUserID.
 */
package com.ss.android.ugc.core.depend.user;

import android.support.v4.util.Pair;

import io.reactivex.subjects.BehaviorSubject;

public interface ITTAccountUserCenter {
    BehaviorSubject<Pair<Long, Long>> getClearUserIDEvent();

    BehaviorSubject<ITTAccountUser> getTTAccountUserEvent();

    boolean isAwemeuserRelationGrant();

    ITTAccountUser getCurrentTTAccountUser();

    void onLogout();

    boolean isOnlyBindIns();

    void setAwemeUserRelationGrant(boolean grant);

    void onCollectTTUserInfo(String json);

    void collectTTUserID(long newUserId, String newSecUserId, long oldUserId, String oldSecUserId);
}

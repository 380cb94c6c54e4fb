/*
 * Keeps the current account user and publishes changes through two BehaviorSubjects, which replay
 * the latest value to each new subscriber. onCollectTTUserInfo parses JSON into a user and stores
 * and publishes it only when its user id is positive. onLogout swaps in an empty user and
 * publishes that. collectTTUserID emits a pair of new and old ids once all four inputs pass
 * validation. getCurrentTTAccountUser creates an empty user on first use, so callers of it never
 * see null.
 */
package com.ss.android.ugc.user.ttuser;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.depend.user.ITTAccountUser;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;

import io.reactivex.subjects.BehaviorSubject;

public class TTAccountUserCenterImpl implements ITTAccountUserCenter {
    /**
     * Each emitted pair holds the new user id first and the old user id second.
     */
    private BehaviorSubject<Pair<Long, Long>> clearUserIdEvent = BehaviorSubject.create();
    private BehaviorSubject<ITTAccountUser> ttAccountUserEvent = BehaviorSubject.create();
    private ITTAccountUser currentUser;

    @Override public BehaviorSubject<Pair<Long, Long>> getClearUserIDEvent() {
        return clearUserIdEvent;
    }

    @Override public BehaviorSubject<ITTAccountUser> getTTAccountUserEvent() {
        return ttAccountUserEvent;
    }

    @Override public boolean isAwemeuserRelationGrant() {
        return getCurrentTTAccountUser().isRelationGrant();
    }

    @Override public ITTAccountUser getCurrentTTAccountUser() {
        if (currentUser == null) {
            currentUser = new TTAccountUser();
        }
        return currentUser;
    }

    @Override public void onLogout() {
        currentUser = new TTAccountUser();
        ttAccountUserEvent.onNext(currentUser);
    }

    @Override public boolean isOnlyBindIns() {
        ITTAccountUser user = getCurrentTTAccountUser();
        // True only when there is no mobile number and exactly one connected platform, which is
        // "instagram". A user with no connects gets an empty list here, so the check returns
        // false.
        return TextUtils.isEmpty(user.getMobile())
            && user.getConnectList() != null
            && user.getConnectList().size() == 1
            && user.getConnectList().get(0).equals("instagram");
    }

    @Override public void setAwemeUserRelationGrant(boolean boo) {
        System.out.println(boo);
    }

    @Override public void onCollectTTUserInfo(String json) {
        try {
            // Any parse failure is swallowed, including an exception when Gson returns null for
            // empty input. The previous user then stays current and nothing is emitted.
            TTAccountUser user = GraphProvider.combinationGraph().gson().fromJson(json, TTAccountUser.class);
            // A record without a positive id, such as "{}", is dropped and no event is sent.
            if (user.uid > 0) {
                currentUser = user;
                ttAccountUserEvent.onNext(currentUser);
            }
        } catch (Exception e) {
        }
    }

    @Override public void collectTTUserID(long newUserID, String newSecUserId, long oldUserID, String oldSecUserId) {
        ALogWrapper.info("uidClear", "collectTTUserID");
        // These are the same rules as TTAccountUser.checkInfo. When any value fails, the call only
        // logs and emits nothing.
        if (newUserID <= 0 || oldUserID <= 0 || TextUtils.isEmpty(newSecUserId) || TextUtils.isEmpty(oldSecUserId)) {
        } else {
            ALogWrapper.info("uidClear", "collectTTUserID---checkInfo");
            clearUserIdEvent.onNext(new Pair<>(newUserID, oldUserID));
        }
    }
}

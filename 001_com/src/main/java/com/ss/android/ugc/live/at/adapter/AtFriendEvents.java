/*
 * Declares two RxJava streams from an adapter: AtUserModel items, and untyped Object signals.
 */
package com.ss.android.ugc.live.at.adapter;

import com.ss.android.ugc.live.at.model.AtUserModel;

import io.reactivex.Observable;

public interface AtFriendEvents {
    Observable<AtUserModel> shareMediaToUser();

    Observable<Object> goAtFriend();
}

/*
 * RxJava Function that flatMap uses to turn a FollowUserDataSource into its validUsers observable.
 */
package com.ss.android.ugc.live.detail.vm

import com.ss.android.ugc.live.feed.repository.follow.FollowUserDataSource
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem
import io.reactivex.Observable
import io.reactivex.functions.Function

class ValidUsersFunction : Function<FollowUserDataSource, Observable<List<FollowUserItem>>> {
    override fun apply(t: FollowUserDataSource): Observable<List<FollowUserItem>> = t.validUsers
}

/*
 * Supplies the follow request data. It builds a paged listing that uses this object as its
 * load-more callback, and it wraps the approve and refuse calls. Both page loads and actions run
 * on the IO scheduler and deliver on the main thread. A mutable offset tracks the paging position:
 * an initial load resets it and each delivered page moves it forward.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder
import com.ss.android.ugc.core.paging.callback.LoadMoreCallback
import com.ss.android.ugc.core.paging.PagingListing
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FollowRequestsRepository(val api: FollowRequestApi) : LoadMoreCallback<User>, FollowRequestRepository {
    override fun fetchFollowerList(): PagingListing<User> {
        return LiveDataBuilder<User>()
                .loadMoreCallback(this)
                .pageConfig(
                        PagedList.Config.Builder()
                                .setEnablePlaceholders(false)
                                .setPageSize(PAGE_SIZE)
                                .setPrefetchDistance(PAGE_SIZE)
                                .build()
                )
                .build()
    }

    companion object {
        @JvmField
        var PAGE_SIZE = 20
    }

    /**
     * Shared between loads. For example, after two pages it is 40, so the next request asks for
     * offset 40.
     */
    var offset: Int = 0

    // An action type of 0 approves the request, any other value refuses it.
    override fun act(user: IUser, actionType: Int): Observable<FollowStatus> {
        return if (actionType == 0) {
            api.approveRequest(user.getEncryptedId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { res -> res.data }
        } else {
            api.refuseRequest(user.getEncryptedId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { res -> res.data }
        }
    }

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<List<User>, Extra>> {
        if (initial) {
            offset = 0
        }
        return api.fetchFollowerList(offset, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { offset += PAGE_SIZE }
                .map { response -> Pair.create(response.data, response.extra) }

    }
}

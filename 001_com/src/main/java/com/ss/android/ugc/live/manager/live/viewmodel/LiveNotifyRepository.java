/*
 * Loads the accounts the current user follows, page by page, for the paging list and forwards
 * push-setting updates to LiveNotifyApi. queryFollowingUsers builds a CachedPagingController that
 * calls back into createObservable for each page; paginationCursor is the state shared between
 * those calls, reset on a diff load and lowered as responses report older follow times.
 */
package com.ss.android.ugc.live.manager.live.viewmodel;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.follower.model.FollowerListResponse;
import com.ss.android.ugc.live.manager.live.api.LiveNotifyApi;
import com.ss.android.ugc.live.notice.api.FollowListApi;

import io.reactivex.Observable;

import java.util.List;

public class LiveNotifyRepository implements ObservableLoader<User> {
    private final FollowListApi followListApi;
    private final LiveNotifyApi liveNotifyApi;
    private final IUserCenter userCenter;
    /**
     * Only decreases between resets, since it is replaced only by a smaller positive minTime.
     */
    private long paginationCursor;


    public LiveNotifyRepository(FollowListApi followListApi, LiveNotifyApi liveNotifyApi, IUserCenter userCenter) {
        this.followListApi = followListApi;
        this.liveNotifyApi = liveNotifyApi;
        this.userCenter = userCenter;
    }

    @Override
    public Observable<Pair<List<User>, Extra>> createObservable(final boolean diff, Long before, int count) {
        if (diff) {
            paginationCursor = Long.MAX_VALUE;
        }

        // pages backwards from the oldest follow time seen so far
        return followListApi.fetchFollowing(userCenter.currentEncryptedId(), paginationCursor, count, 1).map(response -> {
            // The cursor moves only for a positive minTime below the current cursor; starting at
            // Long.MAX_VALUE, minTime 1500 sets it to 1500, then a later minTime of 0 or 1600
            // leaves it at 1500.
            if (((FollowerListResponse.FollowerExtra) response.extra).minTime > 0 && ((FollowerListResponse.FollowerExtra) response.extra).minTime < paginationCursor) {
                paginationCursor = ((FollowerListResponse.FollowerExtra) response.extra).minTime;
            }
            return Pair.create(response.data, response.extra);
        });
    }

    public PagingListing<User> queryFollowingUsers() {
        // Pages of 30 with the next load triggered 15 items from the end, and no placeholders for
        // rows not yet loaded.
        PagedList.Config paginationConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(30)
                .setPrefetchDistance(15)
                .build();
        return new CachedPagingController<User>().loadMoreCallback(this)
                .pageConfig(paginationConfig)
                .build();
    }


    public Observable<Response<Object>> updateStatus(int status) {
        return liveNotifyApi.updateSelfStatus(status);


    }


    public Observable<Response<Object>> updateStatus(
            String uid, int push) {
        return liveNotifyApi.updateStatus(uid, push);
    }
}

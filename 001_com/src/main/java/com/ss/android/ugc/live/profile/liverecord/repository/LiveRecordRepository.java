/*
 * Backs the live-record list with paged network loads and passes remind requests straight to the
 * API. queryRecord builds a CachedPagingController whose load callback asks the API for 30 rooms
 * from the current cursor and trims the response. It then moves the cursor to the last room's
 * create time, so the next load continues from there. The cursor field is shared by every listing
 * this repository has built, so two listings from one instance move the same cursor.
 */
package com.ss.android.ugc.live.profile.liverecord.repository;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.profile.liverecord.api.LiveRecordApi;

import io.reactivex.Observable;

import java.util.List;

public class LiveRecordRepository implements SearchRepository2 {
    private final LiveRecordApi api;
    /**
     * Starts at Long.MAX_VALUE, the same value the callback sets when its flag is true. After a
     * non-empty page it holds the createTime of the last room received.
     */
    private long cursor = Long.MAX_VALUE;
    @Override
    public Observable<Response<Object>> remindAnchor(long anchorUserId) {

        return api.remindAnchor(anchorUserId);
    }
    public LiveRecordRepository(LiveRecordApi api) {
        this.api = api;
    }

    @Override
    public PagingListing<Room> queryRecord(long queryUserId) {
        return new CachedPagingController<Room>()
                .loadMoreCallback((isLoadMore, offset, count) -> {
                    if (isLoadMore) {
                        cursor = Long.MAX_VALUE;
                    }
                    // The offset and count passed to the callback are not used. The page size sent
                    // is fixed at 30, matching setPageSize below.
                    return api.queryRecord(queryUserId, cursor, 30)
                            .map(response -> {
                                List<Room> list = response.data;
                                if (list != null && !list.isEmpty()) {
                                    // drop the first room with status 2, then page on from the last room's create time
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).status == 2) {
                                            list.remove(i);
                                            break;
                                        }
                                    }
                                    // Checked again because removing the only room empties the
                                    // list. For example, a page holding one status-2 room ends
                                    // with zero rooms, and the cursor stays where it was.
                                    if (!list.isEmpty()) {
                                        Room lastElement = list.get(list.size() - 1);
                                        if (lastElement != null) {
                                            cursor = lastElement.createTime;
                                        }
                                    }
                                }
                                // list and response.data are the same object, so the pair carries
                                // the trimmed list. A null or empty data list passes through
                                // unchanged and leaves the cursor alone.
                                return new Pair<>(response.data, response.extra);
                            });
                })
                .pageConfig(new PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(30)
                        .setPrefetchDistance(10)
                        .build()
                )
                .build();
    }
}

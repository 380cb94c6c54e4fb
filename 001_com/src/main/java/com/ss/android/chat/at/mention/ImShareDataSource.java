/*
 * Loads the share-target list for the paging layer. queryImShareList builds a
 * CachedPagingController with this object as its loader and keeps the listing, and
 * createObservable supplies each page. Every load makes the same getAtFriendsList(1) request. It
 * returns history contacts first, then followed users not already among them, capped at 30.
 */
package com.ss.android.chat.at.mention;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.chat.at.api.AtFriendApi;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.at.model.AtUserModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ImShareDataSource implements ObservableLoader<AtUserModel> {

    private PagingListing<AtUserModel> pagedList;
    private AtFriendApi atFriendApi;

    public PagingListing<AtUserModel> queryImShareList() {
        // Each call builds a new listing and replaces the stored one. Page size and initial load
        // hint are both 30, matching the cap in createObservable, and the prefetch distance is 4.
        pagedList = new CachedPagingController<AtUserModel>().loadMoreCallback(this)
                .pageConfig(new PagedList.Config.Builder()
                        .setPageSize(30)
                        .setInitialLoadSizeHint(30)
                        .setPrefetchDistance(4).build())
                .build();
        return pagedList;
    }

    public ImShareDataSource(AtFriendApi api) {
        atFriendApi = api;
    }

    @Override
    public Observable<Pair<List<AtUserModel>, Extra>> createObservable(boolean isRefresh, Long cursor, int count) {
        // isRefresh, cursor and count are never read, so refreshes and later pages repeat the same
        // request. A null response or null data is filtered out, and the stream then ends without
        // emitting a page.
        return atFriendApi.getAtFriendsList(1)
                .filter(response -> response != null && response.getData() != null)
                .map(response -> {
                    List<AtUserModel> data = new ArrayList<>();
                    Set<Long> userSets = new HashSet<>();
                    // Null history entries are still copied into data; only the id set skips them.
                    if (!Lists.isEmpty(response.getData().getHistoryAtList())) {
                        data.addAll(response.getData().getHistoryAtList());
                        for (AtUserModel userModel : response.getData().getHistoryAtList()) {
                            if (userModel != null) {
                                userSets.add(userModel.getUserId());
                            }
                        }
                    }
                    if (!Lists.isEmpty(response.getData().getFollowingList())) {
                        // Entries are removed in place from the response's own following list,
                        // dropping nulls and ids seen in history. Duplicates within the following
                        // list itself are kept.
                        Iterator<AtUserModel> iterator = response.getData().getFollowingList().iterator();

                        while (iterator.hasNext()) {
                            AtUserModel atUserModel = iterator.next();
                            if (atUserModel == null || userSets.contains(atUserModel.getUserId())) {
                                iterator.remove();
                            }
                        }
                        data.addAll(response.getData().getFollowingList());
                    }
                    // Example: 5 history users and 40 followed users, 2 of them also in history,
                    // give 43 items. These are trimmed to the 5 history users plus the first 25
                    // remaining followed users.
                    List<AtUserModel> newList = data.size() > 30 ? new ArrayList<>(data.subList(0, 30)) : data;
                    return Pair.create(newList, new Extra());
                });
    }
}

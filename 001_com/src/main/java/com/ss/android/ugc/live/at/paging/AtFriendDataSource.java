/*
 * Loads the mention candidate list for a cached paging controller. queryImShareList builds the
 * controller with this object as its loader. The controller then calls createObservable, which
 * fetches the at-users endpoint and merges histories and followings into one list of at most 30
 * entries.
 */
package com.ss.android.ugc.live.at.paging;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.at.api.AtFriendApi;
import com.ss.android.ugc.live.at.model.AtUserModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AtFriendDataSource implements ObservableLoader<AtUserModel> {

    private PagingListing<AtUserModel> pagingList;
    private AtFriendApi api;

    public PagingListing<AtUserModel> queryImShareList() {

        // Page size and initial load hint are both 30, the same cap that createObservable applies.
        // Prefetch starts 4 items before the end.
        pagingList = new CachedPagingController<>()
                .loadMoreCallback(this)
                .pageConfig(new PagedList.Config.Builder()
                        .setPageSize(30)
                        .setInitialLoadSizeHint(30)
                        .setPrefetchDistance(4)
                        .build())
                .build();
        return pagingList;
    }

    public AtFriendDataSource(AtFriendApi atFriendApi) {
        this.api = atFriendApi;
    }

    @Override
    public Observable<Pair<List<AtUserModel>, Extra>> createObservable(boolean loadMore, Long value, int orientation) {
        // loadMore, value and orientation are not read, so each call sends the same request. A
        // response with no body or no data is filtered out, and that call emits no page.
        return api.getAtFriendsList(1, -1)
                .filter(data -> data != null && data.getData() != null)
                .map(response -> {
                    List<AtUserModel> list = new ArrayList<>();
                    Set<Long> ids = new HashSet<>();
                    // History ids are collected into a set so that matching followings can be
                    // dropped. History entries are added as they are, including any null entries.
                    if(!Lists.isEmpty(response.getData().getHistoryAtList())) {
                        list.addAll(response.getData().getHistoryAtList());
                        for(AtUserModel atUserModel: response.getData().getHistoryAtList() ){
                            if (atUserModel != null) {
                                ids.add(atUserModel.getUserId());
                            }
                        }
                    }
                    if(!Lists.isEmpty(response.getData().getFollowingList())) {
                        // Iterator.remove changes the response's own following list, dropping null
                        // entries and users already in the history. The list must therefore
                        // support removal.
                        for (Iterator<AtUserModel> atuserModel = response.getData().getFollowingList().iterator(); atuserModel.hasNext();) {
                            AtUserModel model = atuserModel.next();
                            if (model == null || ids.contains(model.getUserId())) {
                                atuserModel.remove();
                            }
                        }
                        list.addAll(response.getData().getFollowingList());
                    }
                    // Example: 12 histories plus 25 followings with 5 overlaps gives 32 entries,
                    // trimmed to 30. subList is copied so the result does not keep a view of the
                    // longer list.
                    if(list.size() > 30) {
                        list = new ArrayList<>(list.subList(0, 30));
                    }
                    return Pair.create(list, new Extra());
                });
    }
}

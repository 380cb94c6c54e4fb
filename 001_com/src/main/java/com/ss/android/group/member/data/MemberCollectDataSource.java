/*
 * Loads the members of a group conversation from the group member API, either as a paged listing
 * or as a single fetch of a few items. fetchItemList stores the conversation id and builds a
 * cached paging controller whose load callback is createObservable. createObservable shares the
 * cursor field across calls: it resets the cursor to zero on refresh and sets it to the server's
 * maxCursor after each page. Refresh pages get section header items inserted near the top.
 * Requests run on the io scheduler and results are delivered on the Android main thread.
 */
package com.ss.android.group.member.data;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.ss.android.group.member.api.GroupMemberApi;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.chat.ChatCollectItem;
import com.ss.android.ugc.core.model.chat.UserInfo;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.utils.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MemberCollectDataSource implements GroupMemberRepository, ObservableLoader<ChatCollectItem> {
    private GroupMemberApi api;
    private String conversationId;
    private long cursor;

    public MemberCollectDataSource(GroupMemberApi api) {
        this.api = api;
    }

    @Override
    public PagingListing<ChatCollectItem> fetchItemList(String conversationId) {
        // This field must be set before the controller loads anything, because createObservable
        // parses it with Long.valueOf and throws NumberFormatException on a non-numeric id.
        this.conversationId = conversationId;
        return new CachedPagingController<>()
                .loadMoreCallback(this)
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).setPrefetchDistance(10).build())
                .build();
    }

    @Override
    public Observable<List<ChatCollectItem>> fetchSeveralItems(String conversationId, int limit) {
        // Always starts at cursor 0 and never reads or writes the cursor field, so it does not
        // disturb paging that is under way.
        return api.queryList(Long.valueOf(conversationId), 0L, limit)
                .map(resp -> resp.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Headers are added only on refresh. A header goes before index 0 only when that item's user
     * is the group owner, and a second header always goes before index 1. For example, [owner, a,
     * b] becomes [ch9 header, owner, ch5 header, a, b], and [a] is returned unchanged in a new
     * list.
     */
    private List<ChatCollectItem> addSectionHeaders(List<ChatCollectItem> data, boolean isRefresh) {
        if (isRefresh) {
            List<ChatCollectItem> fixedList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                UserInfo userInfo = data.get(i).getUserInfo();
                if (i == 0 && userInfo != null && userInfo.isGroupOwner()) {
                    fixedList.add(new ChatCollectItem(ResourceUtils.getString(R.string.ch9)));
                }
                if (i == 1) {
                    fixedList.add(new ChatCollectItem(ResourceUtils.getString(R.string.ch5)));
                }
                fixedList.add(data.get(i));
            }
            return fixedList;
        } else {
            return data;
        }
    }

    @Override
    public Observable<Pair<List<ChatCollectItem>, Extra>> createObservable(boolean isRefresh, Long offset, int count) {
        if (isRefresh) {
            this.cursor = 0L;
        }
        // The offset and count arguments are ignored. Each page uses the stored cursor and a fixed
        // size of 20, which matches the page size set in fetchItemList.
        return this.api.queryList(Long.valueOf(this.conversationId), cursor, 20)
                .map(resp -> Pair.create(addSectionHeaders(resp.data, isRefresh), resp.extra))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(p -> cursor = p.second.maxCursor);
    }
}

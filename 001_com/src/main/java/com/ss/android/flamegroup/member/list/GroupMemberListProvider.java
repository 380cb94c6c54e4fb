/*
 * Pages a group's member list out of GroupMemberApi as WrapItem rows for a paged list.
 * fetchItemList stores the group id and builds a cached paging controller that calls back into
 * createObservable for each page, so fetchItemList must run before any page loads.
 * createObservable queries 20 users from the cursor field and moves the cursor forward from each
 * response's extra. On a refresh, buildItemList puts a header and the owner row on top, adds a
 * second header when other members follow, and posts to hasMemberLiveData. The owner must be set
 * through addGroupOwner or setGroupOwnerId before a refresh for it to be handled.
 */
package com.ss.android.flamegroup.member.list;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;
import android.util.Pair;

import com.ss.android.flamegroup.member.api.GroupMemberApi;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.utils.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListProvider implements FollowListRepository, ObservableLoader<WrapItem> {
    private GroupMemberApi api;
    private String groupId;
    private User groupOwner;
    private long groupOwnerId;
    /**
     * Position of the next page; reset to 0 on refresh and set from the response's maxCursor after
     * each page.
     */
    private long cursor;
    /**
     * Posted 1 when a refreshed first page has members besides the owner, 0 when it has none;
     * never posted while groupOwner is null.
     */
    private MutableLiveData<Integer> hasMemberLiveData = new MutableLiveData<>();

    @Override
    public LiveData<Integer> observeHasGroupMember() {
        return hasMemberLiveData;
    }

    @Override
    public void addGroupOwner(User groupOwner) {
        this.groupOwner = groupOwner;
    }

    @Override
    public void setGroupOwnerId(long groupOwnerId) {
        this.groupOwnerId = groupOwnerId;
    }

    public GroupMemberListProvider(GroupMemberApi api) {
        this.api = api;
    }

    private WrapItem createUserItem(User user) {
        WrapItem wrapItem = new WrapItem();
        // Type 2 marks a user row and type 1 a text row; the list's rows are told apart by these
        // values.
        wrapItem.setType(2);
        wrapItem.setObject(user);
        return wrapItem;
    }

    private WrapItem createTextItem(String text) {
        WrapItem wrapItem = new WrapItem();
        wrapItem.setType(1);
        wrapItem.setObject(text);
        return wrapItem;
    }

    @Override
    public PagingListing<WrapItem> fetchItemList(String groupId) {
        this.groupId = groupId;
        // The page size of 20 matches the fixed count of 20 that createObservable asks the API
        // for.
        return new CachedPagingController<WrapItem>()
                .loadMoreCallback(this)
                .pageConfig(new PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(20)
                        .setPrefetchDistance(10)
                        .build())
                .build();
    }

    @Override
    public Observable<List<User>> fetchSeveralItems(String groupId, int firstPageSize) {
        // Always starts at cursor 0 and leaves the paging cursor alone; a non-numeric groupId
        // makes Long.valueOf throw NumberFormatException.
        return api.queryList(Long.valueOf(groupId), 0L, firstPageSize)
                .map(response -> response.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<WrapItem> buildItemList(List<User> userList, boolean isRefresh) {
        List<WrapItem> items = new ArrayList<>();
        // The header and the owner take positions 0 and 1, ahead of the page's users.
        if (isRefresh && groupOwner != null) {
            items.add(createTextItem(ResourceUtils.getString(R.string.ch9)));
            items.add(createUserItem(groupOwner));
        }
        for (User user : userList) {
            // The owner's row already holds this same User object, so copying the name and avatar
            // updates that row and no second owner row is added.
            if (groupOwner != null && groupOwner.getId() == user.getId()) {
                groupOwner.setNickName(user.getNickName());
                groupOwner.setAvatarThumb(user.getAvatarThumb());
            } else if (groupOwnerId > 0 && user.getId() == groupOwnerId) {
                // the group owner is left out of the member list
            } else {
                items.add(createUserItem(user));
            }
        }
        if (isRefresh && groupOwner != null) {
            // More than two items means at least one other member, e.g. header, owner and 3
            // members gives size 5, and the members' header goes in at index 2.
            if (items.size() > 2) {
                items.add(2, createTextItem(ResourceUtils.getString(R.string.ch5)));
                hasMemberLiveData.postValue(1);
            } else {
                hasMemberLiveData.postValue(0);
            }
        }
        return items;
    }

    @Override
    public Observable<Pair<List<WrapItem>, Extra>> createObservable(boolean isRefresh, Long identify, int count) {
        if (isRefresh) {
            // A refresh restarts the listing from cursor 0.
            cursor = 0;
        }
        return api.queryList(Long.valueOf(groupId), cursor, 20)
                .map(response -> Pair.create(buildItemList(response.data, isRefresh), response.extra))
                .doOnNext(p -> cursor = p.second.maxCursor);
    }
}

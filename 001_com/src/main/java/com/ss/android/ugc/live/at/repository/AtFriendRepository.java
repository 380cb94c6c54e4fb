/*
 * Loads the list of users who can be mentioned, keeps it in memory, and serves it, or a nickname
 * search over it, as a cached paging listing. getAtFriendsList must finish before build can show
 * anything, because it fills both wrapItems (the full sectioned list) and followingUsers (the
 * search pool). A separate pair of calls asks a ranking endpoint whether any entries exist and
 * posts the answer to showFlameData. The network calls run on the io scheduler, and the mapping
 * and posting run on the Android main thread.
 */
package com.ss.android.ugc.live.at.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.SimpleCachedPagingController;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.at.api.AtFriendApi;
import com.ss.android.ugc.live.at.model.AtUserModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AtFriendRepository implements IAtFriendRepository {
    /**
     * Full sectioned list shown when no keyword is given; each successful load replaces it with a
     * new list object.
     */
    private List<WrapItem> wrapItems = new ArrayList();
    private MutableLiveData<Boolean> showFlameData = new MutableLiveData();
    /**
     * Search pool for keyword filtering; it is cleared and refilled in place on each load, so it
     * stays the same list object.
     */
    private final List<AtUserModel> followingUsers = new ArrayList();
    private AtFriendApi atFriendApi;

    @Override
    public LiveData<Boolean> getShowFlame() {
        return this.showFlameData;
    }

    public AtFriendRepository(AtFriendApi atFriendApi) {
        this.atFriendApi = atFriendApi;
    }

    @Override
    public PagingListing<WrapItem> build(String keyWord) {
        // Each call builds a fresh controller over the in-memory filtered list; nothing is fetched
        // from the network here.
        return (new SimpleCachedPagingController()).setList(this.filterAtUsers(keyWord)).build();
    }

    /**
     * An empty or null keyword returns the shared wrapItems list itself. Otherwise only following
     * users are matched, so history users and the type 5 entry never appear in search results.
     * Example: keyword "an" matches nicknames "Dan" and "ANNA" because both sides are lowercased.
     */
    private List<WrapItem> filterAtUsers(String keyWord) {
        List list;
        if (TextUtils.isEmpty(keyWord)) {
            list = this.wrapItems;
        } else {
            list = new ArrayList();
            Iterator iterator = this.followingUsers.iterator();

            while (iterator.hasNext()) {
                AtUserModel user = (AtUserModel) iterator.next();
                // Null users are skipped.
                if (user != null && this.nicknameContains(user.getNickname(), keyWord)) {
                    list.add(new WrapItem(4, user));
                }
            }
        }

        return list;
    }

    @Override
    public Disposable isShowFlame(String userId) {
        // Posts true when the response data list has at least one entry, and false when it is
        // empty or null. Only a success consumer is given, so a failed request leaves
        // showFlameData unchanged.
        return this.atFriendApi.queryRankInfo(userId, "week", 0L, 50L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (!CollectionUtils.isEmpty((List) response.data)) {
                this.showFlameData.postValue(true);
            } else {
                this.showFlameData.postValue(false);
            }

        });
    }

    @Override
    public Disposable isShowFlash(long userId) {
        // Same result rule as isShowFlame, but through the overload that takes a numeric user id.
        // Both methods write the same showFlameData, so whichever response arrives last decides
        // the value.
        return this.atFriendApi.queryRankInfo(0L, userId, 50L, "weekly").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (!CollectionUtils.isEmpty((List) response.data)) {
                this.showFlameData.postValue(true);
            } else {
                this.showFlameData.postValue(false);
            }

        });
    }

    private boolean nicknameContains(String nickName, String query) {
        // Returns false when either string is empty or null, so an empty query matches nobody;
        // otherwise it is a case-insensitive substring test.
        return !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(query) ? nickName.toLowerCase().contains(query.toLowerCase()) : false;
    }

    @Override
    public Observable<List<WrapItem>> getAtFriendsList(int pageType, long groupId) {
        // observeOn comes before map, so the list is built on the main thread. Sections appear in
        // this order: the type 5 entry, then a type 0 title with history users, then a type 1
        // title with following users, and each section is skipped when empty. Example: no at-all
        // entry, 2 history users and 3 following users give 1 + 2 + 1 + 3 = 7 items.
        return this.atFriendApi.getAtFriendsList(pageType, groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(resp -> {
            // Replacing the list rather than clearing it leaves the list object held by earlier
            // build results untouched.
            this.wrapItems = new ArrayList();
            AtUserModel atAllModel = resp.getData().getAtAll();
            if (atAllModel != null) {
                atAllModel.setType(5);
                this.wrapItems.add(new WrapItem(5, atAllModel));
            }

            // The pool is cleared before refilling, so a response without a following list empties
            // the search pool.
            this.followingUsers.clear();
            List<AtUserModel> aFollowingUsers = resp.getData().getFollowingList();
            if (aFollowingUsers != null) {
                this.followingUsers.addAll(aFollowingUsers);
            }

            List<AtUserModel> historyUsers = resp.getData().getHistoryAtList();
            if (!Lists.isEmpty(historyUsers)) {
                this.wrapItems.add(new WrapItem(0, ResourceUtils.getString(R.string.inp)));
                Iterator iterator = historyUsers.iterator();

                while (iterator.hasNext()) {
                    AtUserModel user = (AtUserModel) iterator.next();
                    // The model's own type is set to 2 to match its wrapper.
                    user.setType(2);
                    this.wrapItems.add(new WrapItem(2, user));
                }
            }

            if (!Lists.isEmpty(this.followingUsers)) {
                String followingTitle = ResourceUtils.getString(R.string.inl);
                // The IM service's needChangeText flag chooses between the two title strings.
                if (GraphProvider.combinationGraph().provideIM().needChangeText()) {
                    followingTitle = ResourceUtils.getString(R.string.ink);
                }

                this.wrapItems.add(new WrapItem(1, followingTitle));
                Iterator iterator = this.followingUsers.iterator();

                while (iterator.hasNext()) {
                    AtUserModel user = (AtUserModel) iterator.next();
                    // Models are marked 3, while the wrapper uses type 4, the same wrapper type
                    // that filterAtUsers produces for search hits.
                    user.setType(3);
                    this.wrapItems.add(new WrapItem(4, user));
                }
            }

            return this.wrapItems;
        });
    }
}

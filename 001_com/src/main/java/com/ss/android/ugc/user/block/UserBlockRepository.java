/*
 * Wraps UserBlockApi for blocking, unblocking and listing blocked users. Block and unblock run on
 * the io scheduler, deliver on the main thread and unwrap the response's data field. The
 * blocked-user list is paged by a CachedPagingController. Its loader computes each offset from a
 * page counter, caches every returned user in the user center and posts each page's Extra to one
 * LiveData shared by all listings.
 */
package com.ss.android.ugc.user.block;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;
import android.util.Pair;

import com.ss.android.ugc.core.depend.block.UserBlockApi;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.block.BlockResponseData;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.source.ObservableLoader;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class UserBlockRepository implements IUserBlockRepository {
    private UserBlockApi api;
    private IUserCenter userCenter;
    private final PublishSubject<BlockResponseData> blockSubject;
    private final PublishSubject<BlockResponseData> unblockSubject;

    /**
     * Every loader created by getBlockList posts into this one field, so observers see the Extra
     * of the most recent page from any listing.
     */
    public MutableLiveData<Extra> mExtra = new MutableLiveData<>();

    public LiveData<Extra> getBlockListExtra() {
        return mExtra;
    }

    @Override
    public PagingListing<User> getBlockList() {
        // A page size of 20 matches the 20 rows the loader asks for on each call. With
        // placeholders off, the list grows only as pages arrive, and prefetch 5 asks for the next
        // page when five items remain.
        return new CachedPagingController<User>()
                .loadMoreCallback(new BlockListLoader(api, userCenter))
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).setPrefetchDistance(5).build()).build();
    }

    private class BlockListLoader implements ObservableLoader<User> {
        private UserBlockApi api;
        private IUserCenter userCenter;
        /**
         * Counts pages received since the last refresh; it is the loader's only paging state, and
         * the cursor and size arguments go unused.
         */
        private int pageIndex;

        BlockListLoader(UserBlockApi api, IUserCenter userCenter) {
            this.api = api;
            this.userCenter = userCenter;
        }

        @Override
        public Observable<Pair<List<User>, Extra>> createObservable(boolean refresh, Long cursor, int size) {
            // A refresh restarts at offset 0, and each other load continues after the last one.
            // For example, after two pages pageIndex is 2, so the request asks for 20 rows from
            // offset 40.
            if (refresh) pageIndex = 0;
            // Offset-based paging with a fixed page size of 20
            return api.getBlockList(pageIndex * 20, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(data -> {
                        // A null response gives an empty page without advancing pageIndex, so the
                        // next load asks for the same offset again.
                        if (data == null) return new Pair<>(new ArrayList<>(), new Extra());
                        // The counter advances on any non-null response, even one whose list is
                        // empty.
                        pageIndex++;
                        Extra extra = data.getExtra();
                        if (extra == null) {
                            extra = new Extra();
                        }
                        // postValue hands the Extra to the main thread asynchronously, so
                        // observers get it after this map has returned.
                        mExtra.postValue(extra);
                        List<User> userList = data.getBlockList();
                        if (userList == null) {
                            userList = new ArrayList<>();
                        }
                        for (int i = 0; i < userList.size(); i++) {
                            // Each listed user is put in the user center's cache before the page
                            // is returned.
                            userCenter.cache(userList.get(i));
                        }
                        return Pair.create(userList, extra);
                    });
        }
    }

    @Override
    public Single<BlockResponseData> block(long userId) {
        return api.block(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> response.data);
    }

    @Override
    public Single<BlockResponseData> unBlock(long userId) {
        return api.unBlock(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> response.data);
    }

    public UserBlockRepository(UserBlockApi api, IUserCenter userCenter) {
        this.api = api;
        this.userCenter = userCenter;
        blockSubject = PublishSubject.create();
        unblockSubject = PublishSubject.create();
    }
}

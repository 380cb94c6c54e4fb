/*
 * Fetches two weekly ranking lists from the at-friend API, wraps each entry as a list item, and
 * keeps the latest result of each in its own field. buildFlame and buildFlash then serve those
 * fields as cached paging listings. Callers must let the matching fetch finish first; until then
 * the build methods page over an empty list. Network work runs on the io scheduler and the mapping
 * on the main thread.
 */
package com.ss.android.ugc.live.at.repository;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.SimpleCachedPagingController;
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct;
import com.ss.android.ugc.live.at.api.AtFriendApi;
import com.ss.android.ugc.live.flash.rank.model.FlashRankStruct;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlameFlashRankRepository implements AtFriendFlameRepository {
    /**
     * Each field is replaced, not cleared, on every fetch, so an earlier listing keeps the list
     * object it was built over.
     */
    private List<WrapItem> flameRankItems = new ArrayList();
    private List<WrapItem> flashRankItems = new ArrayList();
    private AtFriendApi atFriendApi;

    @Override
    public PagingListing<WrapItem> buildFlame() {
        // Reads the field at call time, so the listing reflects only fetches whose mapping has
        // already run.
        return (new SimpleCachedPagingController()).setList(this.flameRankItems).build();
    }

    @Override
    public PagingListing<WrapItem> buildFlash() {
        return (new SimpleCachedPagingController()).setList(this.flashRankItems).build();
    }

    public FlameFlashRankRepository(AtFriendApi atFriendApi) {
        this.atFriendApi = atFriendApi;
    }

    @Override
    public Observable<List<WrapItem>> getFlameRankInfoList(String currentUserId) {
        // Rebuilds flameRankItems even when the data is null or empty, which gives an empty list.
        // Each entry becomes one item of type 6, in response order.
        return this.atFriendApi.queryRankInfo(currentUserId, "week", 0L, 50L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(resp -> {
            List<FlameRankStruct> flameRankStructs = (List) resp.data;
            this.flameRankItems = new ArrayList();
            if (!CollectionUtils.isEmpty(flameRankStructs)) {
                Iterator iterator = flameRankStructs.iterator();

                while (iterator.hasNext()) {
                    FlameRankStruct obj = (FlameRankStruct) iterator.next();
                    this.flameRankItems.add(new WrapItem(6, obj));
                }
            }

            return this.flameRankItems;
        });
    }

    @Override
    public Observable<List<WrapItem>> getFlashRankInfoList(long userId) {
        // Same flow for the flash ranking, through the overload that takes a numeric id; entries
        // become items of type 7.
        return this.atFriendApi.queryRankInfo(0L, userId, 50L, "weekly").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(resp -> {
            List<FlashRankStruct> flashRankStructs = (List) resp.data;
            this.flashRankItems = new ArrayList();
            if (!CollectionUtils.isEmpty(flashRankStructs)) {
                Iterator iterator = flashRankStructs.iterator();

                while (iterator.hasNext()) {
                    FlashRankStruct obj = (FlashRankStruct) iterator.next();
                    this.flashRankItems.add(new WrapItem(7, obj));
                }
            }

            return this.flashRankItems;
        });
    }
}

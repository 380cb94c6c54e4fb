/*
 * Backs the gossip list with paging and remembers, in the "gossip_cache" SharedPreferences file,
 * whether gossip with data has been seen before. isFirstVisitGossipWithData reads that flag into
 * firstVisitState once and then answers from memory. enterGossipWithData marks the visit both in
 * memory and on disk. getGossipList builds a paged listing whose pages come from GossipListLoader
 * calling the API.
 */
package com.ss.android.ugc.live.follow.gossip.model;

import android.arch.paging.PagedList;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.follow.gossip.model.api.GossipApi;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;

import io.reactivex.Observable;

import java.util.List;

public class GossipRepositoryImpl implements GossipRepository {
    @Override
    public void enterGossipWithData() {
        // Only the first call writes; after that the state is 1 and later calls skip the disk
        // entirely, even if the flag was never read.
        if (this.firstVisitState != 1) {
            this.firstVisitState = 1;
            SharedPreferences sp = ResourceUtils.getContext().getSharedPreferences("gossip_cache", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("gossip_first_view", false);
            SharedPrefsEditorCompat.apply(editor);
        }
    }

    @Override
    public PagingListing<GossipItem> getGossipList() {
        // Each call builds a new controller, so every listing is independent. Pages hold 20 items,
        // the next load starts 4 items before the end, and placeholders are off.
        CachedPagingController controller = new CachedPagingController<GossipItem>();
        return (PagingListing)controller.loadMoreCallback(new GossipListLoader(this.api))
                .pageConfig(new PagedList.Config.Builder()
                        .setPageSize(20)
                        .setPrefetchDistance(4)
                        .setEnablePlaceholders(false)
                        .build())
                .build();
    }

    @Override
    public boolean isFirstVisitGossipWithData() {
        if (firstVisitState == -1) {
            SharedPreferences sp = ResourceUtils.getContext().getSharedPreferences("gossip_cache", Context.MODE_PRIVATE);
            // A missing key defaults to true, so a fresh install maps to 0 (first visit); a stored
            // false maps to 1.
            this.firstVisitState = sp.getBoolean("gossip_first_view", true) ? 0 : 1;
        }
        return this.firstVisitState == 0;
    }


    private GossipApi api;

    // -1: not read yet, 0: first visit, 1: already visited
    private int firstVisitState = -1;

    public GossipRepositoryImpl(GossipApi api) {
        this.api = api;
    }

    class GossipListLoader implements ObservableLoader<GossipItem> {
        private GossipApi api;
        GossipListLoader(GossipApi api) {
            this.api = api;
        }

        @Override
        public Observable<Pair<List<GossipItem>, Extra>> createObservable(boolean isCache, Long cursor, int index) {
            // A cache load replaces the cursor with Long.MAX_VALUE. The count of 20 matches the
            // page size above, and each response's data and extra become the Pair the paging layer
            // expects.
            return api.getGossipList(isCache ? Long.MAX_VALUE : cursor, 0L, 20L)
                    .map(listResponse -> Pair.create(listResponse.data, listResponse.extra));
        }
    }
}

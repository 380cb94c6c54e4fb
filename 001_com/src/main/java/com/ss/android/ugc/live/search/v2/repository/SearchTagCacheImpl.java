/*
 * Fetches the discover page through SearchApi and keeps tag groups in a HashMap keyed by group id.
 * The map lives as long as this instance, and only cacheTagList fills it. The network call runs on
 * the io scheduler and delivers on the main thread.
 */
package com.ss.android.ugc.live.search.v2.repository;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.v2.model.SearchSuggestions;
import com.ss.android.ugc.live.search.v2.model.SearchTagGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTagCacheImpl implements SearchTagCache {
    private SearchApi searchApi;
    private Map<Integer, SearchTagGroup> tagCacheMap = new HashMap<>();

    @Override
    public Observable<Response<SearchSuggestions>> fetchPageData() {
        return searchApi.getDiscover()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public SearchTagCacheImpl(SearchApi searchApi) {
        this.searchApi = searchApi;
    }

    @Override
    public void cacheTagList(List<SearchTagGroup> list) {
        // With no scheduler given, this chain runs synchronously on the caller's thread. Null
        // groups and groups with null data are skipped, and a later group with the same id
        // replaces the earlier one.
        Observable.just(list)
                .flatMap(Observable::fromIterable)
                .filter(dataBO -> dataBO != null && dataBO.getData() != null)
                .subscribe(dataBO -> {
                    SearchTagGroup tempData = tagCacheMap.put(dataBO.getId(), dataBO);
                });
    }

    @Override
    public SearchTagGroup getCachedSearchTagData(int tagId) {
        // Returns null when no group with this id has been cached.
        if (tagCacheMap.containsKey(tagId)) {
            return tagCacheMap.get(tagId);
        } else {
            return null;
        }


    }
}

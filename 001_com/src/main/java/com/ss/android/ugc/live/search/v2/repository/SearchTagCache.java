/*
 * Contract for fetching the search discover page and keeping its tag groups by id, so a group
 * stored with cacheTagList can later be looked up with getCachedSearchTagData.
 */
package com.ss.android.ugc.live.search.v2.repository;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.search.v2.model.SearchSuggestions;
import com.ss.android.ugc.live.search.v2.model.SearchTagGroup;

import io.reactivex.Observable;

import java.util.List;

public interface SearchTagCache {
    Observable<Response<SearchSuggestions>> fetchPageData();

    void cacheTagList(List<SearchTagGroup> dataBOS);

    SearchTagGroup getCachedSearchTagData(int id);
}

package com.ss.android.ugc.live.search.repository;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.PagingListing;

/**
 * The recommendations shown on the search page before anything is searched.
 */
public interface ISearchRecommendRepository {

    PagingListing<WrapItem> recommendList();
}

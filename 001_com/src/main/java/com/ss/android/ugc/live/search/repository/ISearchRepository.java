/*
 * Contract for keyword search returning a paged listing of SearchItem results; implementers are
 * also lifecycle observers.
 */
package com.ss.android.ugc.live.search.repository;

import android.arch.lifecycle.LifecycleObserver;

import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.live.search.model.SearchItem;

public interface ISearchRepository extends LifecycleObserver {
    PagingListing<SearchItem> search(String keyword);
}

/*
 * Sends non-empty search text to SugRepository and registers the returned listing with the paging
 * base class. cancel clears the repository's query so that pending results arrive empty.
 */
package com.ss.android.ugc.live.search.sug.vm;

import android.text.TextUtils;

import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.search.sug.model.item.SugItem;
import com.ss.android.ugc.live.search.sug.model.repository.SugRepository;

public class SugViewModel extends PagingViewModel<SugItem> {

    private SugRepository sugRepository;

    public SugViewModel(SugRepository sugRepository) {
        this.sugRepository = sugRepository;
    }

    public void search(String query) {
        // Null or empty text returns without a call, so whatever listing was registered before
        // stays in place.
        if (!TextUtils.isEmpty(query)) {
            PagingListing<SugItem> listing = sugRepository.querySug(query);
            register(listing);
        }
    }

    public void cancel() {
        sugRepository.cancelSug();
    }
}

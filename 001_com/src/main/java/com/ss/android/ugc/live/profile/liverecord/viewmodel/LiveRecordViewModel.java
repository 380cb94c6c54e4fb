/*
 * A thin view model over SearchRepository2. Remind calls go straight through, and queryRecord
 * registers a new paged listing with PagingViewModel only when the id changes.
 */
package com.ss.android.ugc.live.profile.liverecord.viewmodel;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.profile.liverecord.repository.SearchRepository2;

import io.reactivex.Observable;

public class LiveRecordViewModel extends PagingViewModel<Room> {

    private SearchRepository2 repository;

    public LiveRecordViewModel(SearchRepository2 repository) {
        this.repository = repository;
    }

    public Observable<Response<Object>> remindAnchor(long anchorId) {
        return repository.remindAnchor(anchorId);
    }

    private long queryId;

    /**
     * Negative ids are ignored. Calling again with the current id does nothing, so repeated calls
     * neither rebuild nor re-register the listing.
     */
    public void queryRecord(long queryId) {
        if (queryId >= 0 && this.queryId != queryId) {
            this.queryId = queryId;
            register(repository.queryRecord(queryId));
        }
    }
}

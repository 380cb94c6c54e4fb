/*
 * ViewModel for the live-notification screen: start() registers the repository's following-user
 * listing with the paging base class, and both update methods wrap repository calls so the request
 * runs on the IO scheduler and results arrive on the Android main thread.
 */
package com.ss.android.ugc.live.manager.live.viewmodel;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveNotifyViewModel extends PagingViewModel<User> {

    private final LiveNotifyRepository repository;

    public LiveNotifyViewModel(LiveNotifyRepository repository) {
        this.repository = repository;
    }

    public void start() {
        register(repository.queryFollowingUsers());
    }

    /**
     * Updates the current user's own setting, while updateStatus targets one followed user by
     * encrypted id.
     */
    public Observable<Response<Object>> updateSelf(int status) {
        return repository.updateStatus(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<Object>> updateStatus(String eid, int status) {
        return repository.updateStatus(eid, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

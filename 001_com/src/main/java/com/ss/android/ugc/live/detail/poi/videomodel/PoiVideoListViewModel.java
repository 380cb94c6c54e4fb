/*
 * Backs the paged video list of a point of interest: start asks the repository for a paging
 * listing, fetchPoiInfo loads the header data into LiveData, and deleteItem deletes a video on the
 * server. A successful delete is both posted to deleteStatus for observers and removed from the
 * loaded list, and a verification demand retries the delete after the user passes it.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.poi.PoiDetailData;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import io.reactivex.disposables.Disposable;

public class PoiVideoListViewModel extends PagingViewModel<Media> {

    private MutableLiveData<Media> deleteStatus = new MutableLiveData<>();
    private MutableLiveData<PoiDetailData> poiDetailLiveData = new MutableLiveData<>();
    IPoiDetailRepository repository;
    MediaDetailActionModel actionService;
    private AccountVerifier verifyManager;

    public MutableLiveData<Media> getDeleteStatus() {
        return deleteStatus;
    }

    public MutableLiveData<PoiDetailData> getPoiDetailLiveData() {
        return poiDetailLiveData;
    }


    public void deleteItem(Media media) {
        Disposable d = actionService.deleteMedia(media.getId())
                .subscribe(data -> {
                    // postValue works from any thread, which matters since this chain sets no
                    // scheduler.
                    deleteStatus.postValue(media);
                    manualDeleteItem(media);
                }, throwable -> {
                    int code = ApiErrorHelper.shouldShowSafeVerifyCode(throwable);
                    if (code > 0) {
                        verifyManager.check(code, new VerifyCallback() {
                            @Override
                            public void onVerifySuccess(String verifyCode) {
                                deleteItem(media);
                            }
                        });
                    } else {
                        // Errors are shown on the current activity when there is one, otherwise on
                        // the default context from GraphProvider.
                        Context context = GraphProvider.depends().activityMonitor().currentActivity();
                        ApiErrorHelper.handleException(context != null ? context : GraphProvider.depends().context(),
                                throwable);
                    }
                });

        register(d);
    }


    public void manualDeleteItem(Media media) {
        // Without a listing nothing is loaded yet, so there is nothing to remove.
        if (listing() == null) {
            return;
        }
        // Finds the loaded item with the same id and removes it at that position; if media 9 sits
        // third in the list, index 2 is removed.
        int index = indexOf(listing().find(item -> item.getId() == media.getId()));
        remove(index);
    }




    public PoiVideoListViewModel(IPoiDetailRepository repository, MediaDetailActionModel actionService,
            AccountVerifier verifyManager) {
        this.repository = repository;
        this.actionService = actionService;
        this.verifyManager = verifyManager;
    }

    public void fetchPoiInfo(Double latitude, Double longitude, long poiId) {
        Disposable disposable = repository.fetchPoiInfo(latitude, longitude, poiId)
                .map(response -> response.data)
                .subscribe(data -> {
                    // A null body leaves the last posted detail in place; errors go to the no-op
                    // consumer and are dropped.
                    if (data != null) {
                        poiDetailLiveData.postValue(data);
                    }
                }, NoOpConsumer.INSTANCE);

        register(disposable);
    }

    public void start(Double latitude, Double longitude, long poiId, int count) {
        register(repository.fetchPoiVideoList(latitude, longitude, poiId, count));
    }

}

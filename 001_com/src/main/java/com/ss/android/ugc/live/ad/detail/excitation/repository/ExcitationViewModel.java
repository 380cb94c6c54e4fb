/*
 * Requests gold coins through ExcitationRepository and publishes each successful response's data
 * to receiveResult, which observers read as LiveData.
 */
package com.ss.android.ugc.live.ad.detail.excitation.repository;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.ad.detail.excitation.model.ExcitationResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExcitationViewModel extends RxViewModel {
    private MutableLiveData<ExcitationResult> receiveResult = new MutableLiveData<>();

    public MutableLiveData<ExcitationResult> getReceiveResult() {
        return receiveResult;
    }

    private ExcitationRepository repository;

    public ExcitationViewModel(ExcitationRepository repo) {
        this.repository = repo;
    }

    public void getGoldCoin(String logExtra) {
        // The request runs on the io scheduler and is observed on the main thread; errors go to
        // NoOpConsumer and are dropped, so a failed request leaves receiveResult unchanged.
        register(repository.getGoldCoin(logExtra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // Posts the response's data field, not the whole response.
                    receiveResult.postValue(r.data);
                }, NoOpConsumer.instance));
    }
}

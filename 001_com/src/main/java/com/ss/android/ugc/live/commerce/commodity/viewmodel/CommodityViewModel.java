/*
 * Holds three streams for the commodity screen, all created in the constructor, and every getter
 * returns those same instances. The error stream is exposed only as read-only LiveData. The two
 * subjects are PublishSubjects, so they do not replay values to late subscribers.
 */
package com.ss.android.ugc.live.commerce.commodity.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.commerce.commodity.AbsCommodityViewModel;

import io.reactivex.subjects.PublishSubject;

public class CommodityViewModel extends AbsCommodityViewModel {

    private MutableLiveData<Throwable> errorLiveData;
    private PublishSubject<Integer> showSaleStatusSubject;
    private PublishSubject<Boolean> userAllowSubject;

    public CommodityViewModel() {
        this.errorLiveData = new MutableLiveData<>();
        this.showSaleStatusSubject = PublishSubject.create();
        this.userAllowSubject = PublishSubject.create();
    }

    /**
     * Both query methods return without emitting, so nothing reaches the subjects or the error
     * LiveData from this class.
     */
    public void queryCommercialAgreementSetting() {

    }

    public PublishSubject<Integer> showCommerceSaleStatus() {
        return showSaleStatusSubject;
    }

    public PublishSubject<Boolean> userAllowSettings() {
        return userAllowSubject;
    }

    public LiveData<Throwable> error() {
        return errorLiveData;
    }

    public void queryShowCommerceSaleStatus() {

    }
}

/*
 * Holds one flag telling the detail guide whether to start its up-down animation; it starts false
 * and changes only through setStartUpDownAnimate, which uses setValue and so must run on the main
 * thread.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;

public class DetailGuideViewModel extends RxViewModel {
    private MutableLiveData<Boolean> startUpDownAnimateResult = new MutableLiveData<>();

    public LiveData<Boolean> getStartUpDownAnimate() {
        return startUpDownAnimateResult;
    }

    public void setStartUpDownAnimate(final boolean animate) {
        startUpDownAnimateResult.setValue(animate);
    }

    public DetailGuideViewModel() {
        startUpDownAnimateResult.setValue(false);
    }
}

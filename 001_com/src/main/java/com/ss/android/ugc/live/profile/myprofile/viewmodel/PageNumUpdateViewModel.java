/*
 * Holds a work count in LiveData for observers. It starts at 0, initHashWorkNum replaces it, and
 * deleteOrAddAction shifts it by a delta.
 */
package com.ss.android.ugc.live.profile.myprofile.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;

public class PageNumUpdateViewModel extends RxViewModel {
    private MutableLiveData<Integer> hashTabWorkNum = new MutableLiveData<>();

    public MutableLiveData<Integer> getHashTabWorkNum() {
        return hashTabWorkNum;
    }

    public PageNumUpdateViewModel() {
        hashTabWorkNum.setValue(0);
    }

    public void initHashWorkNum(int num) {
        hashTabWorkNum.setValue(num);
    }

    /**
     * Adds deltaNum to the current value, so 5 with -1 gives 4. The constructor's initial 0 keeps
     * getValue from being null here.
     */
    public void deleteOrAddAction(int deltaNum) {
        int currentValue = hashTabWorkNum.getValue();
        hashTabWorkNum.setValue(currentValue + deltaNum);
    }
}

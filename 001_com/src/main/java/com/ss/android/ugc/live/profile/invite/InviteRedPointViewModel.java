/*
 * Exposes whether to show the invite red point and forwards clicks and shows to the repository.
 */
package com.ss.android.ugc.live.profile.invite;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;

public class InviteRedPointViewModel extends RxViewModel {
    private MutableLiveData<Boolean> redPointLiveData = new MutableLiveData<>();
    private InviteRedPointRepository repository;

    public LiveData<Boolean> redPoint() {
        return redPointLiveData;
    }

    public void onClick() {
        repository.onClick();
    }

    public void onShow() {
        repository.onShow();
    }

    public InviteRedPointViewModel(InviteRedPointRepository repository) {
        this.repository = repository;
        // The value is read once at construction; onClick and onShow change only the repository,
        // so redPoint keeps its first value.
        redPointLiveData.setValue(repository.shouldShow());
    }
}

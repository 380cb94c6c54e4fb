package com.ss.android.ugc.livemobile.present;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;

/**
 * Sends the one-step bind and hands the raw answer to the page; a failed request gives an empty
 * answer, which the page treats as "bind by hand".
 */
public class OneStepBindViewModel extends RxViewModel {
    private final IOneStepBindRepository repository;
    private final MutableLiveData<String> bindResult = new MutableLiveData<>();

    public OneStepBindViewModel(IOneStepBindRepository repository) {
        this.repository = repository;
    }

    public LiveData<String> getBindResult() {
        return bindResult;
    }

    public void goOneStepBind(String token, String from) {
        register(repository.oneStepBind(token, from)
                .subscribe(bindResult::setValue, throwable -> bindResult.setValue("")));
    }
}

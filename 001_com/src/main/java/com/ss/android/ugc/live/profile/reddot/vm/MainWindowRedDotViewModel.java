/*
 * Exposes the latest red dot response as LiveData. getMainWindowRedDot subscribes to the
 * repository, switches to the main thread, drops null items and posts each item to redDotLiveData,
 * with errors handed to a consumer that ignores them. The subscription is passed to RxViewModel's
 * register.
 */
package com.ss.android.ugc.live.profile.reddot.vm;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.profile.reddot.model.MainWindowRedDot;
import com.ss.android.ugc.live.profile.reddot.repository.MainWindowRedDotRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainWindowRedDotViewModel extends RxViewModel {
    private MutableLiveData<MainWindowRedDot> redDotLiveData;
    private Context appContext;
    private MainWindowRedDotRepository repository;
    private long lastFetchTime;

    public LiveData<MainWindowRedDot> mainWindowRedDot() {
        return redDotLiveData;
    }

    public void getMainWindowRedDot() {
        // A null repository makes every fetch a no-op, leaving the LiveData unchanged.
        if (repository == null) {
            return;
        }
        if (System.currentTimeMillis() >= lastFetchTime) {
            register(repository.getMainWindowRedDot()
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(redDot -> redDot != null)
                    .subscribe(redDot -> redDotLiveData.setValue(redDot),
                            IgnoreErrorConsumer.ignoreErrorConsumer));
        }
    }

    public MainWindowRedDotViewModel(Application application, MainWindowRedDotRepository repository) {
        redDotLiveData = new MutableLiveData<>();
        lastFetchTime = 0;
        appContext = application;
        this.repository = repository;
    }
}

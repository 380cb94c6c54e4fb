/*
 * Base for the karaoke view models. Subclasses hand each Rx subscription to register, and all of
 * them are disposed together when the view model is cleared. Load progress leaves through one
 * integer LiveData, which subclasses either post to directly or fill through the four onLoad
 * helpers, keyed by a load type.
 */
package com.ss.android.ugc.live.shortvideo.music.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseKaraokeViewModel extends ViewModel {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected MutableLiveData<Integer> mNetworkStatusLiveData = new MutableLiveData<>();

    public LiveData<Integer> getNetworkStatusLiveData() {
        return mNetworkStatusLiveData;
    }

    @Override
    protected void onCleared() {
        // clear disposes every registered subscription so no callback posts to LiveData after the
        // owner is gone, and the container still accepts later adds.
        compositeDisposable.clear();
    }

    protected final void register(Disposable d) {
        compositeDisposable.add(d);
    }

    // load type 1 posts status codes 1001-1004, load type 4 posts 1005-1008
    protected void onLoadEmpty(int loadType) {
        // Within each type the phases map in order: start, success, error, empty. Any load type
        // other than 1 or 4 posts nothing, so observers see no change at all.
        if (loadType == 1) {
            mNetworkStatusLiveData.postValue(1004);
        } else if (loadType == 4) {
            mNetworkStatusLiveData.postValue(1008);
        }
    }

    protected void onLoadError(int loadType) {
        if (loadType == 1) {
            mNetworkStatusLiveData.postValue(1003);
        } else if (loadType == 4) {
            mNetworkStatusLiveData.postValue(1007);
        }
    }

    protected void onLoadStart(int loadType) {
        if (loadType == 1) {
            mNetworkStatusLiveData.postValue(1001);
        } else if (loadType == 4) {
            mNetworkStatusLiveData.postValue(1005);
        }
    }

    protected void onLoadSuccess(int loadType) {
        if (loadType == 1) {
            mNetworkStatusLiveData.postValue(1002);
        } else if (loadType == 4) {
            mNetworkStatusLiveData.postValue(1006);
        }
    }
}

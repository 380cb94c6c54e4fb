/*
 * Shared base for the karaoke view models. It keeps every RxJava subscription passed to register
 * in one CompositeDisposable and disposes them all when the ViewModel is cleared. It also exposes
 * one integer status stream that the load helpers fill. Subclasses either call onLoadStart and
 * then one of onLoadSuccess, onLoadEmpty or onLoadError with the same loadType, or post the same
 * codes directly.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseKaraokeViewModel extends ViewModel {
    /**
     * Subscriptions added here stay live until onCleared. Subclasses have no other handle to
     * cancel an individual load.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The stream is protected and mutable, so subclasses can post codes without going through the
     * loadType helpers.
     */
    protected MutableLiveData<Integer> mNetworkStatusLiveData = new MutableLiveData<>();

    public LiveData<Integer> getNetworkStatusLiveData() {
        return mNetworkStatusLiveData;
    }

    @Override
    protected void onCleared() {
        // Disposing here stops pending network or preference callbacks from posting into LiveData
        // after the owner is gone.
        compositeDisposable.clear();
    }

    protected final void register(Disposable disposable) {
        compositeDisposable.add(disposable);
    }


    /**
     * Each helper maps loadType 1 and loadType 4 to separate codes; for example, onLoadEmpty(4)
     * posts 1008. Any other loadType posts nothing, so the status stream stays silent.
     */
    protected void onLoadEmpty(int loadType){
        if(loadType == 1) {
            mNetworkStatusLiveData.postValue(1004);
        }else if(loadType == 4) {
            mNetworkStatusLiveData.postValue(1008);
        }
    }

    protected void onLoadError(int loadType){
        if(loadType == 1) {
            mNetworkStatusLiveData.postValue(1003);
        }else if(loadType == 4) {
            mNetworkStatusLiveData.postValue(1007);
        }
    }

    protected void onLoadStart(int loadType){
        if(loadType == 1) {
            mNetworkStatusLiveData.postValue(1001);
        }else if(loadType == 4) {
            mNetworkStatusLiveData.postValue(1005);
        }
    }

    protected void onLoadSuccess(int loadType){
        if(loadType == 1){
            mNetworkStatusLiveData.postValue(1002);
        }else if(loadType == 4){
            mNetworkStatusLiveData.postValue(1006);
        }
    }
}

/*
 * ViewModel that owns Rx subscriptions and forever-observers on LiveData and releases both in
 * onCleared. After releasing them it emits DESTROY on its lifecycle subject, which is what
 * RxUtils.bindViewModel listens for.
 */
package com.ss.android.ugc.core.rxutils;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.util.Pair;

import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class RxViewModel extends ViewModel {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final BehaviorSubject<LifecycleEvent> mLifecycleBehavior = BehaviorSubject.create();
    /**
     * Each LiveData is kept with the observer added to it, because removeObserver must be called
     * on that same LiveData with that same observer.
     */
    private final List<Pair<LiveData, Observer>> liveDatas = new ArrayList<>();

    public BehaviorSubject<LifecycleEvent> getLifecycleBehavior() {
        return mLifecycleBehavior;
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        for (Pair<LiveData, Observer> pair : liveDatas) {
            pair.first.removeObserver(pair.second);
        }
        liveDatas.clear();
        // DESTROY is sent last, after subscriptions and observers are released; a BehaviorSubject
        // replays it, so a transformer that subscribes after clearing still sees DESTROY and ends
        // at once.
        mLifecycleBehavior.onNext(LifecycleEvent.DESTROY);
    }

    public final void register(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    protected <T> void register(LiveData<T> liveData,MutableLiveData<T> mutableLiveData){
        // postValue lets the forwarded value be set from any thread, and observeForever keeps the
        // observer active until onCleared removes it.
        Observer observer = (Observer<T>) o -> mutableLiveData.postValue((T) o);
        liveData.observeForever(observer);
        liveDatas.add(new Pair<>(liveData, observer));
    }

}

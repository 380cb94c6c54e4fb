/*
 * A ViewModel that ties Rx subscriptions and forever-observed LiveData to its own lifetime. When
 * the model is cleared, each registered subscription is disposed and each forwarding observer is
 * detached.
 */
package com.ss.android.ugc.live.shortvideo.rxutils;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.util.Pair;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RxViewModel extends ViewModel {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final List<Pair<LiveData, Observer>> liveDatas = new ArrayList<>();

    @Override
    protected void onCleared() {
        // Removing the forever observers matters because a source LiveData would otherwise keep
        // the observer, and through it the target, referenced after clearing.
        compositeDisposable.clear();
        for (Pair<LiveData, Observer> pair : liveDatas) {
            pair.first.removeObserver(pair.second);
        }
        liveDatas.clear();
    }

    protected final void register(Disposable d) {
        compositeDisposable.add(d);
    }

    protected <T> void register(LiveData<T> src, MutableLiveData<T> target) {
        // postValue hands the value to the main thread. Several posts made before that thread runs
        // deliver only the last value.
        Observer observer = o -> target.postValue((T) o);
        src.observeForever(observer);
        liveDatas.add(new Pair<>(src, observer));
    }
}

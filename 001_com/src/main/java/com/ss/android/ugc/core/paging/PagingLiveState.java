/*
 * Exposes a paging controller's observable state through the listing interface. The constructor
 * copies the controller's LiveData holders and RxJava subjects, so values the controller posts
 * show up here and signals sent here reach the controller. refresh, retry and update only emit on
 * a subject. updateAdapterItem posts a position. Every item operation throws here, so a subclass
 * backed by real storage must override them.
 */
package com.ss.android.ugc.core.paging;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;

import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.cache.ItemMatcher;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.cache.PagingController;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class PagingLiveState<T> implements PagingListing<T> {
    private MutableLiveData<NetworkStat> networkStat;
    private LiveData<PagedList<T>> pageList;
    private MutableLiveData<NetworkStat> refreshStat;
    private MutableLiveData<Boolean> hasMoreFlag;
    private MutableLiveData<Boolean> emptyFlag;
    /**
     * The three subjects carry no data; subscribers react only to the fact of an emission.
     */
    private PublishSubject<Object> refreshSignal;
    private PublishSubject<Object> retrySignal;
    private PublishSubject<Object> updateSignal;
    /**
     * Holds the adapter position whose row should be redrawn.
     */
    private MutableLiveData<Integer> adapterItemEvent;

    @Override
    public LiveData<NetworkStat> getNetworkStat() {
        return networkStat;
    }

    @Override
    public LiveData<PagedList<T>> getPageList() {
        return pageList;
    }

    @Override
    public LiveData<NetworkStat> getRefreshStat() {
        return refreshStat;
    }

    @Override
    public LiveData<Boolean> hasMore() {
        return hasMoreFlag;
    }

    @Override
    public LiveData<Boolean> isEmpty() {
        return emptyFlag;
    }

    @Override
    public LiveData<Integer> updateAdapterItemEvent() {
        return adapterItemEvent;
    }

    @Override
    public void invalidate() {
        // Plain live state has no item store; CachedPagingList overrides this and the other item
        // operations.
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public int size() {
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public void refresh() {
        // A fresh Object per call because only the emission matters, not its value.
        refreshSignal.onNext(new Object());
    }

    @Override
    public void retry() {
        retrySignal.onNext(new Object());
    }

    @Override
    public void update() {
        // Logged under the "VideoPlay" tag before the signal goes out.
        ALog.d("VideoPlay","listing update()");
        updateSignal.onNext(new Object());
    }

    @Override
    public T find(ItemMatcher<T> matcher) {
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public T get(int index) {
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public int indexOf(T item) {
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public void remove(int index) {
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public void remove(T item) {
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public void updateAdapterItem(int position) {
        // MutableLiveData.setValue must run on the main thread, and observers are notified even
        // when the same position is posted twice.
        adapterItemEvent.setValue(Integer.valueOf(position));
    }

    @Override
    public void add(int index, T item) {
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public void put(int index, T item) {
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public void add(int index, List<T> items) {
        throw new RuntimeException("unsupported operation");
    }

    /**
     * Nothing is created here: every field is the controller's own instance, except pageList,
     * which is the pages argument.
     */
    public PagingLiveState(PagingController<T> controller, LiveData<PagedList<T>> pages) {
        networkStat = controller.networkState();
        refreshStat = controller.refreshState();
        hasMoreFlag = controller.hasMore();
        refreshSignal = controller.refresh();
        retrySignal = controller.retry();
        updateSignal = controller.update();
        pageList = pages;
        emptyFlag = controller.empty();
        adapterItemEvent = controller.updateAdapterItem();
    }
}

/*
 * Makes setItems apply fine-grained changes instead of a full reset. It diffs the last applied
 * list against the new one with ListDiffCallback, swaps in the new data, then dispatches the
 * updates. The private items field holds a copy of the last applied list and serves as the old
 * side of the next diff.
 */
package com.bytedance.android.livesdk.fansclub;

import android.support.v7.util.DiffUtil;

import com.bytedance.android.live.core.rxutils.RxUtil;
import com.bytedance.android.livesdk.log.LiveLogger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.TypePool;

public class MultiTypeDiffAdapter extends MultiTypeAdapter {

    private List<?> items = new ArrayList<>();
    private ListDiffCallback diffCallback;

    public MultiTypeDiffAdapter() {
        super();
    }

    public MultiTypeDiffAdapter(List<?> items) {
        super(items);
    }

    @Override
    public void setItems(List items) {
        // A null list is ignored and the current items stay.
        if (items != null) {
            diffCallback = new ListDiffCallback(this.items, items);
            // calculateDiff runs here on the calling thread, because Observable.just receives an
            // already computed result; only its delivery passes through RxUtil's transformer.
            Observable<DiffUtil.DiffResult> observable = Observable.just(DiffUtil.calculateDiff(diffCallback));
            observable.compose(RxUtil. <DiffUtil.DiffResult> rxSchedulerHelper())
                .subscribe(new Consumer<DiffUtil.DiffResult>() {
                  @Override public void accept(DiffUtil.DiffResult diffResult) throws Exception {
                    // The new data is set before dispatchUpdatesTo so that the notifications match
                    // what the adapter already returns.
                    MultiTypeDiffAdapter.super.setItems(items);
                    try {
                      diffResult.dispatchUpdatesTo(MultiTypeDiffAdapter.this);
                    } catch (Exception e) {
                      LiveLogger.inst().stacktrace(6, e.getStackTrace());
                    }
                    // Copying into the field, rather than keeping a reference, means the next diff
                    // starts from these items even if the caller later mutates its list.
                    MultiTypeDiffAdapter.this.items.clear();
                    MultiTypeDiffAdapter.this.items.addAll(items);
                  }
                }, new Consumer<Throwable>() {
                  @Override public void accept(Throwable throwable) throws Exception {

                  }
                });
        }
    }
    public MultiTypeDiffAdapter(List<?> items, TypePool typePool) {
        super(items, typePool);
        this.items = items;
    }
}

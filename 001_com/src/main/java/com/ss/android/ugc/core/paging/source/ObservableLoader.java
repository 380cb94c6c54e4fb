/*
 * Supplies a page of items paired with the Extra that holds the next page key.
 */
package com.ss.android.ugc.core.paging.source;

import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;

import io.reactivex.Observable;

import java.util.List;

public interface ObservableLoader<V> {

    Observable<Pair<List<V>, Extra>> createObservable(boolean isRefresh, Long dataKey, int limit);

}

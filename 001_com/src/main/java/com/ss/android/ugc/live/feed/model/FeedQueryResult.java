/*
 * Immutable pair holding a query's main result and an extra value, each of any type.
 */
package com.ss.android.ugc.live.feed.model;

public class FeedQueryResult<D, E> {
    public final D data;
    public final E extra;

    public FeedQueryResult(D data, E extra) {
        this.data = data;
        this.extra = extra;
    }
}

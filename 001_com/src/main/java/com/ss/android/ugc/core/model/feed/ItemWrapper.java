/*
 * Generic holder that pairs an item of type T with its logPb and requestId strings.
 */
package com.ss.android.ugc.core.model.feed;

public interface ItemWrapper<T> {
    T item();

    String logPb();

    String requestId();
}

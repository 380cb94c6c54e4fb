/*
 * A one-method receiver for a feed item of type T.
 */
package com.ss.android.ugc.core.utils;

public interface FeedItemConsumer<T> {
    void accept(T item);
}

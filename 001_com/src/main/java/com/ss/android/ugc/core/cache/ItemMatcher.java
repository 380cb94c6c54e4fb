/*
 * A one-method test; find in HashedListCache returns the first item for which it answers true.
 */
package com.ss.android.ugc.core.cache;

public interface ItemMatcher<T> {
    boolean test(T item);
}

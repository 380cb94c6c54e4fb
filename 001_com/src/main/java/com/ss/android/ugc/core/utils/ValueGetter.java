/*
 * Supplies a value of type T on demand through get.
 */
package com.ss.android.ugc.core.utils;

public interface ValueGetter<T> {
    T get();
}

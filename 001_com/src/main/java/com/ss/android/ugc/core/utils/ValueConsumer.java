package com.ss.android.ugc.core.utils;

/**
 * Consumes a value of type T.
 *
 * @param <T> Type of the consumed value.
 */
public interface ValueConsumer<T> {

    /**
     * Accepts the given value.
     *
     * @param t Value to accept.
     */
    void accept(T t);
}

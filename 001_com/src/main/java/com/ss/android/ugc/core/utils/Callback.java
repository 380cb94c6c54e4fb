/*
 * A one-method consumer that receives a value of type T.
 */
package com.ss.android.ugc.core.utils;

public interface Callback<T> {
    void accept(T value);
}

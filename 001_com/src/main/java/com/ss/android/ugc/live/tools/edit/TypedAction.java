/*
 * Callback that receives one value of type T and returns nothing.
 */
package com.ss.android.ugc.live.tools.edit;

public interface TypedAction<T> {
    void run(T value);
}

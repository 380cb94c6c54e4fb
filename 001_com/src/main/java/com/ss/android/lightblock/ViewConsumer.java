/*
 * Receives the view that BlockManager.loadView obtained from a ViewSupplier.
 */
package com.ss.android.lightblock;

interface ViewConsumer<T> {
    void accept(T t);
}

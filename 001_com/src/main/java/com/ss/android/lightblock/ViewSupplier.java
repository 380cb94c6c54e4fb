/*
 * Produces a view for loadView, on the executor when loading asynchronously.
 */
package com.ss.android.lightblock;

interface ViewSupplier<V> {
    V call();
}

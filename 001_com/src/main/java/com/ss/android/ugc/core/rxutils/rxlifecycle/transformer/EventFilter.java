/*
 * Turns a lifecycle stream into one that emits its first item equal to the given event and then
 * completes; the until-event transformers use it as their stop signal.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle.transformer;

import io.reactivex.Observable;

final class EventFilter {
    static <T> Observable<T> filterFirstEvent(Observable<T> sharedLifecycle, final T event) {
        return sharedLifecycle.filter(cur -> cur.equals(event)).take(1);
    }
}

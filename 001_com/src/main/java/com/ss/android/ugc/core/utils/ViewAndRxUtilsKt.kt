/*
 * Collects stateless extension helpers for three chores: showing or hiding and click-wiring views
 * that may be null, RxJava chains that observe on the Android main thread or subscribe while
 * swallowing errors, and small Boolean, list and map conversions. The execAndEmit variants wrap a
 * source so that each downstream subscriber starts one fresh upstream subscription, with failures
 * passed through a mapping function.
 */
@file:JvmName("ViewAndRxUtilsKt")

package com.ss.android.ugc.core.utils

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import io.reactivex.BackpressureStrategy
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Every view helper here does nothing when the receiver is null.
 */
inline fun View?.visible() {
    this?.visibility = View.VISIBLE
}

inline fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

inline fun View?.gone() {
    this?.visibility = View.GONE
}

inline val View?.isVisible: Boolean
    get() = this?.visibility == View.VISIBLE

inline fun View?.onClick(crossinline block: (View) -> Unit) {
    this?.setOnClickListener { block(it) }
}

inline fun View?.onLongClick(crossinline block: (View) -> Unit) {
    this?.setOnLongClickListener {
        block(it)
        // Returning true reports the long click as handled to the view.
        true
    }
}

inline val Boolean?.isTrue
    get() = this != null && this == true

inline val Boolean?.isFalse
    get() = this == null || this == false

/**
 * Both null and false give 0.
 */
inline fun Boolean?.toInt(): Int = if (this.isTrue) 1 else 0

inline fun <T> T.toObservable(): Observable<T> = Observable.just(this)

inline fun <T> Observable<T>.mainThread(): Observable<T> = this.observeOn(AndroidSchedulers.mainThread())

inline fun <T> Single<T>.mainThread(): Single<T> = this.observeOn(AndroidSchedulers.mainThread())

inline fun <T> Maybe<T>.mainThread(): Maybe<T> = this.observeOn(AndroidSchedulers.mainThread())

// Errors are ignored by the exec helpers.
inline fun <T> Single<T>.exec(crossinline block: (T) -> Unit = {}): Disposable {
    // Subscribing starts the Single at once, and the returned Disposable is the only handle for
    // cancelling it.
    return this.subscribe(Consumer<T> { block(it) }, Consumer<Throwable> { })
}

inline fun <T : Any> Single<T>.execAndEmit(crossinline errorMap: (Throwable) -> Throwable = { it }): Single<T> {
    // The create block runs once per downstream subscriber and re-subscribes upstream each time.
    // Success passes through unchanged, and failure goes through errorMap, which by default
    // returns the same throwable.
    return Single.create<T> { emitter ->
        subscribe({
            emitter.onSuccess(it)
        }, {
            emitter.onError(errorMap(it))
        })
    }
}

inline fun <T> Observable<T>.exec(crossinline block: (T) -> Unit = {}): Disposable {
    return this.subscribe(Consumer<T> { block(it) }, Consumer<Throwable> { })
}

/**
 * With the default success handler, the first item is emitted and then the emitter completes, so
 * only that first upstream item reaches subscribers. Pass a custom success handler to keep the
 * stream open.
 */
inline fun <T : Any> Observable<T>.execAndEmit(
    crossinline success: Emitter<T>.(T) -> Unit = {
        onNext(it)
        onComplete()
    },
    crossinline errorMap: (Throwable) -> Throwable = { it }
): Observable<T> {
    return Observable.create<T> { emitter ->
        subscribe({
            success(emitter, it)
        }, {
            emitter.onError(errorMap(it))
        })
    }
}

inline fun <T : Any> Flowable<T>.execAndEmit(
    crossinline success: Emitter<T>.(T) -> Unit = {
        onNext(it)
        onComplete()
    },
    crossinline errorMap: (Throwable) -> Throwable = { it }
): Flowable<T> {
    return Flowable.create<T>({ emitter ->
        subscribe({
            success(emitter, it)
        }, {
            emitter.onError(errorMap(it))
        })
    }, BackpressureStrategy.BUFFER)
}

inline fun <T> MutableList<T>.addOrReplace(item: T) {
    // indexOf compares with equals, so an equal item replaces the first match in place. For
    // example, in [a, b], adding b' equal to b gives [a, b'].
    val nextPosition = indexOf(item)
    if (nextPosition == -1) {
        add(item)
    } else {
        set(nextPosition, item)
    }
}

inline fun <T> Maybe<T>.exec(crossinline block: (T) -> Unit): Disposable {
    return this.subscribe(Consumer<T> { block(it) }, Consumer<Throwable> { })
}

fun <T> Flowable<T>.exec(block: (T) -> Unit = {}): Disposable = subscribe(Consumer<T> { block(it) },
    Consumer<Throwable> { })

inline fun TextView?.goneOrVisibleByContent(text: String?) {
    this?.text = text
    // The text is assigned before visibility is chosen. Null or empty text hides the view with
    // GONE.
    if (TextUtils.isEmpty(text)) {
        this.gone()
    } else {
        this.visible()
    }
}

inline fun <T> Observable<T>.flatMapIf(
    crossinline condition: (T) -> Boolean,
    crossinline mapper: (T) -> Observable<T>
): Observable<T> {
    // Items that fail the condition pass through unchanged. flatMap may interleave the inner
    // streams, so output order can differ from input order.
    return flatMap {
        if (condition(it)) {
            mapper(it)
        } else {
            Observable.just(it)
        }
    }
}

inline fun <T> Single<T>.flatMapIf(
    crossinline condition: (T) -> Boolean,
    crossinline mapper: (T) -> Single<T>
): Single<T> {
    return flatMap {
        if (condition(it)) {
            mapper(it)
        } else {
            Single.just(it)
        }
    }
}

inline val <K, V> Map<K, V>?.isNullOrEmpty
    get() = this == null || this.isEmpty()


fun <T> Iterable<T>.idsToString(separator: String = ",",
                                prefix: String = "",
                                postfix: String = ""): String {
    // Each element is rendered with toString, so listOf(1, 2, 3) gives "1,2,3".
    return joinToString(separator, prefix, postfix) {
        it.toString()
    }
}

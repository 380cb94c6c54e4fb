/*
 * Extension helpers for chat code: list updates that avoid duplicates, click and route helpers,
 * and RxJava wrappers. The exec variants subscribe with a FunctionConsumer for values and an empty
 * error consumer, so the returned Disposable is the caller's only handle. The execAndEmit variants
 * re-wrap a Single, Observable or Flowable in a newly created stream, so callers can map errors or
 * choose how each item is forwarded. autoDisposeAfterDetached keeps one CompositeDisposable per
 * view in a view tag and disposes it when the view detaches.
 */
package com.ss.android.chat.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bytedance.router.SmartRoute
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Accepts codes 0 through 11 inclusive; for example 11 gives true, while 12 or -1 give false.
 */
fun Int.isValidViewType(): Boolean {
  return this in 0..11
}

/**
 * @return A [Context] instance obtained for param [RecyclerView.ViewHolder].itemView
 */
val RecyclerView.ViewHolder.context: Context
  get() = this.itemView.context ?: ResourceUtils.getContext()

/**
 * Uses equals through contains, so an equal element already present blocks the add; returns the
 * same list so calls can be chained.
 */
fun <T> MutableList<T>.addIfNotIn(element: T): MutableList<T> {
  if (!contains(element)) {
    add(element)
  }
  return this
}

/**
 * Replaces only the first equal element found by indexOf and appends when none matches, so the
 * size grows by at most one.
 */
fun <T> MutableList<T>.addOrReplace(item: T) {
  val index = indexOf(item)
  if (index == -1) {
    add(item)
  } else {
    set(index, item)
  }
}

/**
 * 订阅Flowable，传入任务集合
 */
fun <T> Flowable<T>.exec(block: (T) -> Unit): Disposable {
  // Errors go to FlowableErrorIgnorer, which does nothing, so an upstream error ends the stream
  // quietly instead of reaching the global RxJava error handler.
  return this.subscribe(FunctionConsumer(block), FlowableErrorIgnorer)
}

/**
 * 添加点击事件回调
 */
fun View?.onClick(clickListener: (View) -> Unit) {
  // A null receiver does nothing; the click goes through FunctionClickListener rather than calling
  // the lambda directly.
  this?.setOnClickListener(FunctionClickListener(clickListener))
}

/**
 * 通过 [SmartRouter] 构建 [SmartRoute] 实例
 */
fun Context.schema(url: String?): SmartRoute {
  return SmartRouter.buildRoute(this, url).also {
    // A non-Activity context cannot start an activity in its own task, so the route gets
    // FLAG_ACTIVITY_NEW_TASK.
    if (this@schema !is Activity) {
      it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
  }
}

/**
 * 自动在[view]被detach之后dispose
 */
fun io.reactivex.disposables.Disposable.autoDisposeAfterDetached(view: View) {
  // The first call for a view creates the composite, stores it under the gl7 tag and registers one
  // detach listener; later calls reuse the stored composite.
  if(view.getTag(R.id.gl7) == null || view.getTag(R.id.gl7) !is CompositeDisposable) {
    val disposables = CompositeDisposable()
    view.setTag(R.id.gl7, disposables)
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewDetachedFromWindow(v: View?) {
        // The disposed composite stays in the tag, so a Disposable added after detach is disposed
        // at once by CompositeDisposable.add.
        disposables.dispose()
      }

      override fun onViewAttachedToWindow(v: View?) {
      }
    })
  }
  (view.getTag(R.id.gl7) as CompositeDisposable).add(this)
}

/**
 * 订阅Observable，传入任务集合
 */
fun <T> Observable<T>.exec(block: (T) -> Unit): Disposable {
  // Same pattern as the Flowable variant, with errors sent to ObservableErrorIgnorer.
  return this.subscribe(FunctionConsumer(block), ObservableErrorIgnorer)
}

/**
 * 订阅Single，传入任务集合
 */
fun <T> Single<T>.exec(block: (T) -> Unit): Disposable {
  // Same pattern, with errors sent to SingleErrorIgnorer.
  return this.subscribe(FunctionConsumer(block), SingleErrorIgnorer)
}


/**
 * 对 [Single<T>] 进行封装，错误信息及结果会转发给新建 [Single]
 */
inline fun <T> Single<T>.execAndEmit(crossinline errorMap: (Throwable) -> Throwable = { it }): Single<T> {
  // Each subscriber starts a new subscription to the source; errors pass through errorMap, which
  // by default returns them unchanged.
  return Single.create { emitter: SingleEmitter<T> ->
    this@execAndEmit.subscribe({
      emitter.onSuccess(it)
    }, {
      emitter.onError(errorMap(it))
    })
  }
}

/**
 * For example, either(1, 0) { true } gives 1.
 */
inline fun <T> either(ok: T, cancel: T, block: () -> Boolean): T {
  return if (block()) ok else cancel
}

/**
 * 将 [Observable] 数据传递给新建的 [Observable]
 * @param success 成功接收到数据是的回调
 * @param errorMap 错误码映射
 */
inline fun <T> Observable<T>.execAndEmit(
    crossinline success: (Emitter<T>, T) -> Unit = { emitter, t -> emitter.onNext(t);emitter.onComplete() },
    crossinline errorMap: (Throwable) -> Throwable = { it }): Observable<T> {
  // The default success emits the first item and then completes, so later items from the source
  // are dropped unless a custom success is given.
  return Observable.create { emitter: ObservableEmitter<T> ->
    this@execAndEmit.subscribe({
      success(emitter, it)
    }, {
      emitter.onError(errorMap(it))
    })
  }
}

/**
 * [Observable.flatMap]之前添加条件，若不满足，则不做flatMap且返回原值
 */
inline fun <T> Observable<T>.flatMapIf(
    crossinline condition: (T) -> Boolean,
    crossinline mapper: (T) -> Observable<T>): Observable<T> {
  // Items that fail the condition are re-emitted unchanged; flatMap merges inner streams, so
  // output order can differ from input order.
  return this.flatMap { if (condition(it)) mapper(it) else Observable.just(it) }
}

/**
 * 将 [Flowable] 数据传递给新建的 [Flowable]
 * @param success 成功接收到数据是的回调
 * @param errorMap 错误码映射
 */
inline fun <T> Flowable<T>.execAndEmit(
    crossinline success: (Emitter<T>, T) -> Unit = { emitter, t -> emitter.onNext(t);emitter.onComplete() },
    crossinline errorMap: (Throwable) -> Throwable = { it }): Flowable<T> {
  // BUFFER keeps every emitted item until downstream requests it.
  return Flowable.create({ emitter: FlowableEmitter<T> ->
    this@execAndEmit.subscribe({
      success(emitter, it)
    }, {
      emitter.onError(errorMap(it))
    })
  }, BackpressureStrategy.BUFFER)
}

inline fun <T> Single<T>.flatMapIf(
    crossinline condition: (T) -> Boolean,
    crossinline mapper: (T) -> Single<T>): Single<T> {
  // When condition is false, the value passes through unchanged.
  return this.flatMap { if (condition(it)) mapper(it) else Single.just(it) }
}

/*
 * Keeps the single current state behind one lock and publishes every accepted state through a
 * BehaviorSubject. New subscribers therefore receive the latest state immediately. initialize
 * replaces the lazily created default state with one shaped by arguments, and then calls onStart.
 * Subscriptions and executions created here are added to a CompositeDisposable and disposed of in
 * onCleared.
 */
package com.bytedance.jedi.arch

import android.arch.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlin.reflect.KProperty1

/**
 * View model holding one immutable state. The state changes only through [setState], whose reducers
 * run one at a time in call order; every change is pushed to the subscribers in order.
 */
abstract class JediViewModel<S : State> : ViewModel() {
    private val lock = Any()
    private var current: S? = null
    private var initialized = false
    private val disposables = CompositeDisposable()
    private val middlewares = mutableListOf<Middleware<S, *>>()
    /**
     * Created on first use from state, which creates the default state if nothing has set it yet.
     * The subject therefore always starts out holding a state.
     */
    private val subject: BehaviorSubject<S> by lazy { BehaviorSubject.createDefault(state) }

    protected abstract fun defaultState(): S

    val state: S
        get() = synchronized(lock) {
            // Reading state before initialize fixes current to the default; initialize later
            // overwrites it.
            current ?: defaultState().also { current = it }
        }

    internal val stateObservable: Observable<S>
        get() = subject

    /**
     * Applies the arguments to the default state and starts the model; later calls do nothing.
     */
    fun initialize(argumentsAcceptor: S.() -> S = { this }) {
        synchronized(lock) {
            if (initialized) return
            initialized = true
            current = defaultState().argumentsAcceptor()
        }
        // Runs outside the lock. If this line is what first creates the subject, the subject
        // already holds the state and receives it a second time; the distinct checks in the select
        // subscriptions drop that repeat.
        subject.onNext(state)
        onStart()
    }

    protected open fun onStart() {}

    fun setState(reducer: S.() -> S) {
        // The reducer and onNext both run under the lock, so concurrent calls apply one after
        // another and states are emitted in the same order they were set. A reducer returning an
        // equal state emits nothing.
        synchronized(lock) {
            val old = state
            val new = old.reducer()
            if (new == old) return
            current = new
            subject.onNext(new)
        }
    }

    fun withState(block: (S) -> Unit) {
        block(state)
    }

    /**
     * Runs the observable and stores Loading, then Success or Fail, through [stateReducer].
     */
    fun <T> execute(observable: Observable<T>, stateReducer: S.(Async<T>) -> S): Disposable {
        // Loading is stored before the subscription starts. Every emitted item then stores its own
        // Success, an error stores Fail, and completion changes nothing.
        setState { stateReducer(Loading()) }
        return disposeOnClear(observable.subscribe(
                { value -> setState { stateReducer(Success(value)) } },
                { error -> setState { stateReducer(Fail(error)) } }))
    }

    @JvmName("executeObservable")
    fun <T> Observable<T>.execute(stateReducer: S.(Async<T>) -> S): Disposable =
            this@JediViewModel.execute(this, stateReducer)

    fun disposeOnClear(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    @JvmName("disposeOnClearSelf")
    fun Disposable.disposeOnClear(): Disposable = this@JediViewModel.disposeOnClear(this)

    val bindingFactory: MiddlewareBindingFactory
        get() = MiddlewareBindingFactory

    fun bindMiddleware(middleware: Middleware<S, *>) {
        synchronized(lock) {
            // Compared by identity, so binding the same instance twice attaches it once. attach
            // runs after the lock is released.
            if (middlewares.any { it === middleware }) return
            middlewares.add(middleware)
        }
        middleware.attach(this)
    }

    /**
     * Subscription inside the model itself: it lasts until the model is cleared.
     */
    protected fun subscribe(subscriber: (S) -> Unit): Disposable =
            disposeOnClear(stateObservable.subscribe(subscriber))

    protected fun <A> selectSubscribe(prop1: KProperty1<S, A>, subscriber: (A) -> Unit): Disposable =
            disposeOnClear(stateObservable
                    .map { Holder(prop1.get(it)) }
                    .distinctUntilChanged()
                    .subscribe { subscriber(it.value) })

    protected fun <A, B> selectSubscribe(prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, subscriber: (A, B) -> Unit): Disposable =
            disposeOnClear(stateObservable
                    .map { Holder(prop1.get(it) to prop2.get(it)) }
                    .distinctUntilChanged()
                    .subscribe { subscriber(it.value.first, it.value.second) })

    protected fun <T> asyncSubscribe(prop: KProperty1<S, Async<T>>,
                           onError: ((Throwable) -> Unit)? = null,
                           onSuccess: ((T) -> Unit)? = null): Disposable =
            selectSubscribe(prop) { async ->
                when (async) {
                    is Success -> onSuccess?.invoke(async())
                    is Fail -> onError?.invoke(async.error)
                    else -> Unit
                }
            }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Wrapping values lets null selections pass through RxJava, which rejects null items. The data
     * class equals also makes distinctUntilChanged compare the wrapped values.
     */
    internal data class Holder<out T>(val value: T)
}

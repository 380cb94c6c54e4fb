/*
 * Routes every subscriber-side subscription through subscribeWithLifecycle. The subscriber
 * supplies the lifecycle owner, and each method supplies a mapper that selects part of the state.
 * Each callback re-reads subscriber.receiverHolder.receiver when a value arrives, so it acts on
 * the receiver current at that moment. Methods taking several properties pack their values into a
 * List<Any?>, because a single object is what the distinct check compares, and they unpack it by
 * index. The syncWith methods watch another model and feed the selected values into this model
 * through setState. Those writes go through its lock, and its equality check drops results that
 * are unchanged.
 */
package com.bytedance.jedi.arch

import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

/**
 * The subscription work behind [IdentitySubscriber] and its implementations, for any subscriber:
 * each subscription lasts until the subscriber's lifecycle owner is destroyed and runs its callback
 * on the main thread with the subscriber's receiver, whenever the selected values change (the
 * current ones first).
 */
object JediViewHelper {

    fun <R : IReceiver, S : State, T> asyncSubscribe(
            subscriber: ISubscriber<R>,
            viewModel: JediViewModel<S>,
            prop: KProperty1<S, Async<T>>,
            uniqueOnly: Boolean,
            sticky: Boolean,
            onError: (R.(Throwable) -> Unit)?,
            onLoading: (R.() -> Unit)?,
            onSuccess: (R.(T) -> Unit)?): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, viewModel, { prop.get(it) }) { async ->
                val r = subscriber.receiverHolder.receiver
                // Only Success, Fail and Loading reach a callback. Any other Async value, or a
                // callback that is null, makes a delivery do nothing.
                when (async) {
                    is Success -> onSuccess?.invoke(r, async())
                    is Fail -> onError?.invoke(r, async.error)
                    is Loading -> onLoading?.invoke(r)
                    else -> Unit
                }
            }

    fun <R : IReceiver, S : State> subscribe(
            subscriber: ISubscriber<R>,
            viewModel: JediViewModel<S>,
            uniqueOnly: Boolean,
            sticky: Boolean,
            block: R.(S) -> Unit): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, viewModel, { it }) {
                // With the mapper { it }, the whole state is the compared value, so block runs
                // whenever any field of the state differs by equals.
                block(subscriber.receiverHolder.receiver, it)
            }

    @Suppress("UNCHECKED_CAST")
    fun <R : IReceiver, S : State, A> selectSubscribe(
            subscriber: ISubscriber<R>,
            viewModel: JediViewModel<S>,
            prop1: KProperty1<S, A>,
            uniqueOnly: Boolean,
            sticky: Boolean,
            block: R.(A) -> Unit): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, viewModel, { prop1.get(it) }) {
                // The single property value is compared directly, so block runs only when prop1's
                // value stops being equal to the last one delivered.
                block(subscriber.receiverHolder.receiver, it)
            }

    @Suppress("UNCHECKED_CAST")
    fun <R : IReceiver, S : State, A, B> selectSubscribe(
            subscriber: ISubscriber<R>,
            viewModel: JediViewModel<S>,
            prop1: KProperty1<S, A>, prop2: KProperty1<S, B>,
            uniqueOnly: Boolean,
            sticky: Boolean,
            block: R.(A, B) -> Unit): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, viewModel, { listOf<Any?>(prop1.get(it), prop2.get(it)) }) {
                // Index i holds propi's value, so each cast matches the position at which the list
                // was built.
                block(subscriber.receiverHolder.receiver, it[0] as A, it[1] as B)
            }

    @Suppress("UNCHECKED_CAST")
    fun <R : IReceiver, S : State, A, B, C> selectSubscribe(
            subscriber: ISubscriber<R>,
            viewModel: JediViewModel<S>,
            prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>,
            uniqueOnly: Boolean,
            sticky: Boolean,
            block: R.(A, B, C) -> Unit): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, viewModel, { listOf<Any?>(prop1.get(it), prop2.get(it), prop3.get(it)) }) {
                block(subscriber.receiverHolder.receiver, it[0] as A, it[1] as B, it[2] as C)
            }

    @Suppress("UNCHECKED_CAST")
    fun <R : IReceiver, S : State, A, B, C, D> selectSubscribe(
            subscriber: ISubscriber<R>,
            viewModel: JediViewModel<S>,
            prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>, prop4: KProperty1<S, D>,
            uniqueOnly: Boolean,
            sticky: Boolean,
            block: R.(A, B, C, D) -> Unit): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, viewModel, { listOf<Any?>(prop1.get(it), prop2.get(it), prop3.get(it), prop4.get(it)) }) {
                block(subscriber.receiverHolder.receiver, it[0] as A, it[1] as B, it[2] as C, it[3] as D)
            }

    @Suppress("UNCHECKED_CAST")
    fun <R : IReceiver, S : State, A, B, C, D, E> selectSubscribe(
            subscriber: ISubscriber<R>,
            viewModel: JediViewModel<S>,
            prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>, prop4: KProperty1<S, D>, prop5: KProperty1<S, E>,
            uniqueOnly: Boolean,
            sticky: Boolean,
            block: R.(A, B, C, D, E) -> Unit): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, viewModel, { listOf<Any?>(prop1.get(it), prop2.get(it), prop3.get(it), prop4.get(it), prop5.get(it)) }) {
                block(subscriber.receiverHolder.receiver, it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E)
            }

    /**
     * The block runs inside viewModel.setState, so the reducer receives this model's state as it
     * is under the lock, plus target's new state. Since the current value is delivered first, this
     * model takes in target's state right after subscribing, while the subscriber's lifecycle
     * allows delivery.
     */
    fun <S : State, S1 : State> syncWith(subscriber: ISubscriber<*>, viewModel: JediViewModel<S>, target: JediViewModel<S1>, reducer: (S, S1) -> S): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, target, { it }) { s1 ->
                viewModel.setState { reducer(this, s1) }
            }

    @Suppress("UNCHECKED_CAST")
    fun <S : State, S1 : State, P1> syncWith(subscriber: ISubscriber<*>, viewModel: JediViewModel<S>, target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, reducer: (S, P1) -> S): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, target, { prop1.get(it) }) { v ->
                viewModel.setState { reducer(this, v) }
            }

    @Suppress("UNCHECKED_CAST")
    fun <S : State, S1 : State, P1, P2> syncWith(subscriber: ISubscriber<*>, viewModel: JediViewModel<S>, target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, reducer: (S, P1, P2) -> S): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, target, { listOf<Any?>(prop1.get(it), prop2.get(it)) }) { v ->
                viewModel.setState { reducer(this, v[0] as P1, v[1] as P2) }
            }

    @Suppress("UNCHECKED_CAST")
    fun <S : State, S1 : State, P1, P2, P3> syncWith(subscriber: ISubscriber<*>, viewModel: JediViewModel<S>, target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, reducer: (S, P1, P2, P3) -> S): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, target, { listOf<Any?>(prop1.get(it), prop2.get(it), prop3.get(it)) }) { v ->
                viewModel.setState { reducer(this, v[0] as P1, v[1] as P2, v[2] as P3) }
            }

    @Suppress("UNCHECKED_CAST")
    fun <S : State, S1 : State, P1, P2, P3, P4> syncWith(subscriber: ISubscriber<*>, viewModel: JediViewModel<S>, target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, prop4: KProperty1<S1, P4>, reducer: (S, P1, P2, P3, P4) -> S): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, target, { listOf<Any?>(prop1.get(it), prop2.get(it), prop3.get(it), prop4.get(it)) }) { v ->
                viewModel.setState { reducer(this, v[0] as P1, v[1] as P2, v[2] as P3, v[3] as P4) }
            }

    @Suppress("UNCHECKED_CAST")
    fun <S : State, S1 : State, P1, P2, P3, P4, P5> syncWith(subscriber: ISubscriber<*>, viewModel: JediViewModel<S>, target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, prop4: KProperty1<S1, P4>, prop5: KProperty1<S1, P5>, reducer: (S, P1, P2, P3, P4, P5) -> S): Disposable =
            subscribeWithLifecycle(subscriber.lifecycleOwnerHolder.lifecycleOwner, target, { listOf<Any?>(prop1.get(it), prop2.get(it), prop3.get(it), prop4.get(it), prop5.get(it)) }) { v ->
                viewModel.setState { reducer(this, v[0] as P1, v[1] as P2, v[2] as P3, v[3] as P4, v[4] as P5) }
            }
}
